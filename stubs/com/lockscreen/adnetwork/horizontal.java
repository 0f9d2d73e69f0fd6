// Stand-in for the maker's ad network: one item of a promotion feed shown as an icon strip.
package com.lockscreen.adnetwork;

public class horizontal {
	public String id, Applink, iconlink;
}
