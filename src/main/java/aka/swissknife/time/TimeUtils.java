/*
 * Formats millisecond durations as short hour/minute or minute/second text, and turns varargs or
 * lists into arrays, giving an empty array for null. A shared instance is created lazily under a
 * class-level lock.
 */
package aka.swissknife.time;

import java.util.List;

public final class TimeUtils {

	private static volatile TimeUtils timeUtils = null;
	private static final long ONE_SECOND = 1000;
	private static final long SECONDS = 60;

	private static final long MINUTES = 60;

	private TimeUtils() {

	}

	public static synchronized TimeUtils getTimeUtils() {
		if (timeUtils == null) {
			timeUtils = new TimeUtils();
		}
		return timeUtils;
	}

	/**
	 * The array that was passed in is returned as is, not copied.
	 */
	public static Object[] mkObjects(Object... objects) {
		if (objects == null) {
			return new Object[0];
		}
		return objects;
	}

	public static Object[] mkObjectsFromList(List<Object> list) {
		if (list == null) {
			return new Object[0];
		}
		Object[] objects = new Object[list.size()];

		return list.toArray(objects);
	}

	/**
	 * Milliseconds are floored to whole seconds. For example, 3725000 ms is 3725 s: 5 s, 62 min,
	 * so 2 min and 1 h, giving "01h 02m" with the seconds dropped. A value under one second gives
	 * "00m 00s". Null or a value of zero or less gives "0".
	 */
	public static String readableDuration(Long duration) {
		if (duration != null && duration > 0) {
			long durationTemp = duration;
			
			durationTemp = durationTemp / ONE_SECOND;

			String res = "";
			int seconds = (int) (durationTemp % SECONDS);
			durationTemp = durationTemp / SECONDS; //now durationTemp is in minutes
			int minutes = (int) (durationTemp % MINUTES);
			durationTemp = durationTemp / MINUTES; //now durationTemp is in hours
			int hours = (int) durationTemp;
			
			if (hours == 0) {
				res = String.format("%02dm %02ds", minutes, seconds);
			} else {
				res = String.format("%02dh %02dm", hours, minutes);

			}

			return res;

		}
		return "0";
	}
}
