// Stand-in for the ad SDK's Ad type (com.facebook.ads), with only what this app calls.
package com.facebook.ads;

public interface Ad {
}
