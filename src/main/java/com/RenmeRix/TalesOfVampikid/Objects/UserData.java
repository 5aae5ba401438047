/*
 * Keeps the player's blood, score and remaining lives in static fields read and changed by the
 * controls and the HUD. Only score and blood are stored, as strings under keys 20000 and 20001.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

import com.RenmeRix.Engine.Managers.DBStorageManager;

public class UserData {
    public static float currentBlood;
    public static int generalScore;
    public static int lifesLeft;

    public static final void saveDataToDB() {
        DBStorageManager.setKeyValue(20000L, "" + generalScore);
        DBStorageManager.setKeyValue(20001L, "" + currentBlood);
    }

    public static final void loadFromDB() {
        String bloodQty = DBStorageManager.getKeyValue(20001L);
        if (bloodQty.equals("")) {
            currentBlood = 0f;
        } else {
            currentBlood = Float.parseFloat(bloodQty);
        }

        // An empty score string marks a new player: score becomes 0 and blood 100, replacing
        // whatever blood was loaded above.
        String generalScoreStr = DBStorageManager.getKeyValue(20000L);
        if (generalScoreStr.equals("")) {
            generalScore = 0;
            currentBlood = 100;
        } else {
            generalScore = Integer.parseInt(generalScoreStr);
        }
    }
}
