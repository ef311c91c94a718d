/*
 * Gives access to a settings table meant to hold one row. Room implements the abstract insert,
 * update and list queries. The concrete methods build on them to create defaults, read the single
 * row, merge server updates and set the API key.
 */
package com.dalnelin.android;

import java.util.List;

abstract class ObservationGraphSettingsDAO {

    abstract void insert(ObservationGraphSettings observationGraphSettings);

    abstract void update(ObservationGraphSettings observationGraphSettings);

    abstract List<ObservationGraphSettings> getSettingsAsList();

    void insertDefaultSettings() {
        insert(new ObservationGraphSettings());
    }

    ObservationGraphSettings getSettings() {
        List<ObservationGraphSettings> settingsAsList = getSettingsAsList();
        // On an empty table the default row is inserted and the read is repeated, returning that
        // new row. With more than one row the result is null.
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
    void update(ServerSettings update) {
        ObservationGraphSettings settings = getSettings();
        settings.merge(update);
        // The argument type selects the abstract update(ObservationGraphSettings), which writes
        // the merged row back.
        update(settings);
    }

    void setApiKey(String key) {
        ObservationGraphSettings settings = getSettings();
        // Reset settings if the api key changes.
        if (settings.apiKey != null && !settings.apiKey.equals(key)) {
            settings = new ObservationGraphSettings();
        }
        settings.apiKey = key;
        update(settings);
    }
}
