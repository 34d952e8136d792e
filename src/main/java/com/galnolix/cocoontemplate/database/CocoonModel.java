package com.galnolix.cocoontemplate.database;

/**
 * Template entity with a key only. It gives DaoMaster and DaoSession a table of their own and is
 * not used by the app.
 */
public class CocoonModel {

    private Long id;

    public CocoonModel(Long id) {
        this.id = id;
    }

    public CocoonModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
