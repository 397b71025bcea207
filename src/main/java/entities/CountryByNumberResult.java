package entities;

import app.entities.BaseResult;

/**
 * What the legacy country-by-number lookup return (SyncManager): the response code in message,
 * the reply's JSON in code, or the error that stopped the request.
 */
public class CountryByNumberResult extends BaseResult {
}
