package com.dalnelin.android;

import java.util.List;

abstract class ObservationGraphSettingsDAO {

    abstract void insert(m_2 observationGraphSettings);

    abstract void update(m_2 observationGraphSettings);

    abstract List<m_2> getSettingsAsList();

    void insertDefaultSettings() {
        insert(new m_2());
    }

    /**
     * With no rows, a default row is inserted and read back. With more than one row, null is
     * returned. Otherwise the single row is returned.
     */
    m_2 getSettings() {
        List<m_2> settingsAsList = getSettingsAsList();
        if (settingsAsList.size() == 0) {
            insertDefaultSettings();
            return getSettings();
        } else if (settingsAsList.size() > 1) {
            return null;
        } else {
            return settingsAsList.get(0);
        }
    }

    // Handle settings update
    void update(com.dalnelin.android.a.a.f_2 update) {
        m_2 settings = getSettings();
        settings.a(update);
        update(settings);
    }

    void setApiKey(String key) {
        m_2 settings = getSettings();
        // Reset settings if the api key changes.
        if (settings.b != null && !settings.b.equals(key)) {
            settings = new m_2();
        }
        settings.a(key);
        update(settings);
    }
}
