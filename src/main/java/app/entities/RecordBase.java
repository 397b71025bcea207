/*
 * Abstract subtype of BaseModel that declares no members of its own.
 */
package app.entities;

public abstract class RecordBase  extends BaseModel {



}
