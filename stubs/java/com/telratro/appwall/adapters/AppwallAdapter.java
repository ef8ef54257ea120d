// Stand-in for the telratro ad SDK's AppwallAdapter; only TelratroType names it.
package com.telratro.appwall.adapters;

import android.support.v7.widget.RecyclerView;

/**
 * The app wall's list adapter, which binds each entry through its TelratroType. The stand-in has no wall list.
 */
public abstract class AppwallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
