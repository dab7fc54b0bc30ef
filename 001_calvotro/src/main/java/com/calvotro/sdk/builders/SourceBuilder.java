/*
 * Fluent builder whose build makes a new Source and sets only its id from the stored uuid, leaving
 * every other Source field null.
 */
package com.calvotro.sdk.builders;

import com.calvotro.sdk.v3.ecomm.Source;

public class SourceBuilder {
    private String uuid;

    public SourceBuilder uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public Source build() {
        Source source = new Source();
        source.setId(uuid);

        return source;
    }
}
