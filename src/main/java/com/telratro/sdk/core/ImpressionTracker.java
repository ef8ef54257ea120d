/*
 * Batches ad impressions and posts them from one background thread. trackImpression puts events on
 * a bounded queue, and the worker started in the constructor takes the first event, waits five
 * seconds to gather more, groups ad ids by placement and posts one Impression per placement with
 * device identifiers. getInstance keeps one shared tracker, and shutdown stops the worker and
 * clears it so the next getInstance builds a fresh one.
 */
package com.telratro.sdk.core;

import android.content.Context;

import com.telratro.sdk.core.model.Config;
import com.telratro.sdk.core.model.DeviceInfo;
import com.telratro.sdk.core.model.Impression;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

class ImpressionTracker {

	private static ImpressionTracker instance;

	private volatile boolean running = true;
	/**
	 * Holds at most 5000 events; add throws IllegalStateException when full instead of blocking
	 * the caller.
	 */
	private BlockingQueue<ImpressionEvent> queue = new ArrayBlockingQueue<ImpressionEvent>(5000);
	ExecutorService executor;

	private ImpressionTracker(final DeviceInfo deviceInfo, final Config config, Context context) {
		if (executor == null) {
			executor = Executors.newSingleThreadExecutor();
			running = true;
		}

		RestAdapter restAdapter = Defaults.getDefaultRestAdapter(context, config.getImpressionsEndpoint());
		final AdService adService = restAdapter.create(AdService.class);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				while (running) {
					try {
						HashMap<String, ArrayList<String>> campaignsToSend = new HashMap<String, ArrayList<String>>();
						ArrayList<ImpressionEvent> events = new ArrayList<ImpressionEvent>();
						System.out.println(queue.size());
						// take blocks until an event arrives; the 5 s pause lets more pile up and
						// drainTo moves them into the same batch, so three impressions tracked 2 s
						// apart go out together.
						events.add(queue.take());
						Thread.sleep(5000);
						queue.drainTo(events);
						for (ImpressionEvent event : events) {
							// Groups ad ids by placement, keeping duplicates: events (p1,a),
							// (p2,b), (p1,c) give p1 with [a,c] and p2 with [b].
							if (campaignsToSend.get(event.placementId) == null) {
								campaignsToSend.put(event.placementId, new ArrayList<String>());
							}
							campaignsToSend.get(event.placementId).add(event.adId);
						}

						// send impressions
						for (Map.Entry<String, ArrayList<String>> entry : campaignsToSend.entrySet()) {
							Impression impression = new Impression();
							impression.setAppId(deviceInfo.getAppId());
							impression.setAndroidId(deviceInfo.getaId());
							impression.setPlacementId(entry.getKey());
							impression.setAdvId(deviceInfo.getAdvId());
							impression.setImpressions(entry.getValue());
							adService.postImpression(impression);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (RetrofitError e) {
						System.out.println(e.getKind());
					}

				}
			}
		});
	}
	public static ImpressionTracker getInstance(DeviceInfo deviceInfo, Config config, Context context) {
		// Later calls return the existing tracker and ignore their arguments until shutdown clears
		// it.
		if (instance == null) {
			instance = new ImpressionTracker(deviceInfo, config, context);
		}
		return instance;
	}

	public void trackImpression(String adId, String placementId) {
		queue.add(new ImpressionEvent(placementId, adId));
	}

	public synchronized void shutdown() {
		// The flag goes first: the interrupt below wakes a worker waiting in take, which then
		// sees it and ends.
		running = false;
		if (executor != null && !executor.isShutdown()) {
			executor.shutdownNow();
		}
		executor = null;
		instance = null;
	}

	private static class ImpressionEvent {
		public final String placementId;
		public final String adId;

		public ImpressionEvent(String placementId, String adId) {
			this.placementId = placementId;
			this.adId = adId;
		}
	}

}
