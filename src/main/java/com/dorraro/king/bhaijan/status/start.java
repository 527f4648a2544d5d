package com.dorraro.king.bhaijan.status;

/**
 * The activity that the splash opens: the main screen.
 */
public class start extends MainActivity {
}
