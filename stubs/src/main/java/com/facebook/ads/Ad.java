// Stand-in for com.facebook.ads.Ad (Meta Audience Network SDK), which no registry here serves: the
// type of every ad, handed to the listener callbacks.
package com.facebook.ads;

public interface Ad {}
