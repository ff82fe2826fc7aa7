/*
 * Starts outside actions for the game: a forced exit passed on to
 * com.lanmenix.janes_lite.JanesHotel, a store search for a package, three web pages and a text
 * share. Each link builds an ACTION_VIEW or ACTION_SEND intent and starts it from the held
 * instance, so that instance must be set before any of these run.
 */
package com.lanmenix.janes;

import android.content.Intent;
import android.net.Uri;

/**
 * Static entry points that act through the activity held in
 * com.lanmenix.janes_lite.JanesHotel.mInstance.
 */
public class JanesHotel
{

    static void onForceExit()
    {
        com.lanmenix.janes_lite.JanesHotel.onForceExit();
    }
    
    static void buyApp()
    {
        String      MY_MARKET_APP = "com.lanmenix.janes";
        Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
        // The market scheme asks an installed store app to search by package name, here
        // com.lanmenix.janes rather than com.lanmenix.janes_lite.
        marketLaunch.setData(Uri.parse("market://search?q=pname:" + MY_MARKET_APP));
        com.lanmenix.janes_lite.JanesHotel.mInstance.startActivity(marketLaunch);
    }
    
    static void openTwitter()
    {
        String url = "http://www.social.example/studio";
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setData(Uri.parse(url));
        com.lanmenix.janes_lite.JanesHotel.mInstance.startActivity(viewIntent);
    }
    
    static void openFacebook()
    {
        String url = "http://www.community.example/group";
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setData(Uri.parse(url));
        com.lanmenix.janes_lite.JanesHotel.mInstance.startActivity(viewIntent);
    }
    
    static void openYoutube()
    {
        String url = "http://www.video.example/studio";
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setData(Uri.parse(url));
        com.lanmenix.janes_lite.JanesHotel.mInstance.startActivity(viewIntent);
    }
    
    static void openTellFriend()
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareBody = "Hi, I’m playing this great Android game called Jane's Hotel. I’m sure you’d love it – why not give it a try?";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // createChooser makes the system ask which app to share with each time instead of using a
        // default.
        com.lanmenix.janes_lite.JanesHotel.mInstance.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
    
}
