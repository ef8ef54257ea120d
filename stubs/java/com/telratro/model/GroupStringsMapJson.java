// Stand-in for the telratro ad SDK's GroupStringsMapJson, the answer type of Webservices.getAndroidGroups.
package com.telratro.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The android groups answer: for each group, its strings by key.
 */
public class GroupStringsMapJson extends HashMap<String, Map<String, String>> {
}
