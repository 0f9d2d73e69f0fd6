// Stand-in for the maker's ad network: one item of a promotion feed.
package com.lockscreen.adnetwork;

public class ticktostart_2 {
	public String id, name, Applink, iconlink;
}
