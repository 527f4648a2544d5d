// Stand-in for the ad SDK's AdError (com.facebook.ads); the stand-in never reports one.
package com.facebook.ads;

public class AdError {
}
