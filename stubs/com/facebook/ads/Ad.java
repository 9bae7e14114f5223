// Stand-in for the Audience Network SDK (com.facebook.ads): an ad that the listeners are told about.
package com.facebook.ads;

public interface Ad {
}
