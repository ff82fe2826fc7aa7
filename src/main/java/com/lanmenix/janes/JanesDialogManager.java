/*
 * Asks for the player-name dialog by sending empty message 0 to dialogHandler.
 */
package com.lanmenix.janes;

public class JanesDialogManager 
{	
    public static void showPlayerNameDialog()
    {
        com.lanmenix.janes_lite.JanesHotel.dialogHandler.sendEmptyMessage(0);
    }
}
