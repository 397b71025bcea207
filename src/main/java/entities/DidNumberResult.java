package entities;

import app.entities.BaseResult;

/**
 * What the legacy DID state / DID number lookups return (SyncManager): the response code in message,
 * the reply's JSON in code, or the error that stopped the request.
 */
public class DidNumberResult extends BaseResult {
}
