package com.solnevio.sqlush.model;

import com.solnevio.sqlush.util.StringUtils;

/**
 * The base class for a persistent entity
 */
public class Entity implements Identifiable {

    /** Each instance of an entity must have an identifier */
    private final long id;

    protected Entity(long id) {
        // Ids the shared check refuses fail here, before the final field is set.
        StringUtils.checkId(id);
        this.id = id;
    }

    @Override
    public long getId() {
        return id;
    }

}
