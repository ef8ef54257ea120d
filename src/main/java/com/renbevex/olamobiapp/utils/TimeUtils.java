package com.renbevex.olamobiapp.utils;

/**
 * Class to handle time unit
 * 
 */
public class TimeUtils{

    /**
     * Method to return duration of an item given in seconds, formatted as MM:SS
     * 
     * @param itemDurationInSeconds
     */
    public static String computeItemDuration(int itemDurationInSeconds){

        // Hours are dropped: 3725 seconds gives "02:05".
        int minutes = (itemDurationInSeconds % 3600) / 60;
        int seconds = itemDurationInSeconds % 60;

        return twoDigitString(minutes) + ":" + twoDigitString(seconds);
    }

    private static String twoDigitString(int number){

        if (number == 0){
            return "00";
        }

        // Pads single digits to two characters, so 7 gives "07".
        if (number / 10 == 0){
            return "0" + number;
        }

        return String.valueOf(number);
    }

}
