/*
 * Shared contract for models that expose a string identifier.
 */
package com.calvotro.model;

public interface HasId {

    public String getId();
    
}
