/**
 * This class allows values to be evolved over time according to simple linear,
 * eased or decelerating functions. It can be used, for example, to generate
 * smooth animations.
 * 
 * @see Animation
 * @see Task
 */
public final class Tween {

	/**
	 * Linear tween.
	 */
	private static final int LINEAR = 0;

	/**
	 * Eased tween.
	 */
	private static final int EASED = 1;

	/**
	 * Decelerating tween.
	 */
	private static final int DECELERATING = 2;

	/**
	 * This is one of LINEAR, EASED or DECELERATING; any other value takes the linear branch.
	 */
	private int mode;

	private int from;

	private int to;

	private int duration;

	private float deceleration;

	private float initialVelocity;

	private long startTime;

	private Tween(int from, int to, int duration) {
		this.from = from;
		this.to = to;
		this.duration = duration;
	}

	private Tween(int from, float initialVelocity, float deceleration) {
		this.from = from;
		this.initialVelocity = initialVelocity;
		this.deceleration = deceleration;
		// This is the time in milliseconds to reach zero velocity; for example, 0.8 / 0.0004 gives
		// 2000.
		duration = (int) (Math.abs(initialVelocity) / deceleration);
	}

	/**
	 * Creates a tween that evolves linearly from a starting state to a fixed
	 * target.
	 * 
	 * @param from
	 *            A value indicating the starting state (e.g. angle, x co-ord,
	 *            colour).
	 * @param to
	 *            A value indicating the target state.
	 * @param duration
	 *            The length of time over which the change should take place.
	 * @return The newly created tween.
	 */
	public static Tween linear(int from, int to, int duration) {
		Tween tween = new Tween(from, to, duration);
		tween.mode = LINEAR;
		return tween;
	}

	/**
	 * Creates an ease-in/ease-out tween that evolves from a starting state to a
	 * fixed target.
	 * 
	 * @param from
	 *            A value indicating the starting state (e.g. angle, x co-ord,
	 *            colour).
	 * @param to
	 *            A value indicating the target state.
	 * @param duration
	 *            The length of time over which the change should take place.
	 * @return The newly created tween.
	 */
	public static Tween eased(int from, int to, int duration) {
		Tween tween = new Tween(from, to, duration);
		tween.mode = EASED;
		return tween;
	}

	/**
	 * Creates a deceleration tween.
	 * 
	 * @param from
	 *            The starting value of this tween.
	 * @param initialVelocity
	 *            The initial velocity; its sign gives the direction of
	 *            movement.
	 * @param deceleration
	 *            Ignored; a fixed deceleration of 0.0004 is used.
	 * 
	 * @return The newly created tween.
	 */
	public static Tween decelerating(int from, float initialVelocity,
			float deceleration) {
		Tween tween = new Tween(from, initialVelocity, 0.0004f);
		tween.mode = DECELERATING;
		return tween;
	}

	/**
	 * Initialises the tween. This must be called before using the tween (and
	 * each time it is re-used).
	 */
	public final void start() {
		startTime = System.currentTimeMillis();
	}

	/**
	 * Queries if this tween has finished evolving over the specified time
	 * period. To start this tween on a subsequent evolution it is necessary to
	 * call <tt>.start()</tt> again.
	 */
	public final boolean isFinished() {
		// Finished means strictly after start plus duration.
		return System.currentTimeMillis() > (startTime + duration);
	}

	/**
	 * Retrieves the current value for this tween. This is determined according
	 * to the time elapsed since the tween was started.
	 * @return The current (as at the time of calling) value of the tween.
	 */
	public final int currentValue() {

		switch (mode) {

		case EASED: {
			if (isFinished())
				return to;

			float time = duration;
			float x = (int) (System.currentTimeMillis() - startTime);
			x = Math.min(x, time);
			float range = Math.abs(to - from);

			float y;
			float t2 = time / 2;
			// This scales two half-parabolas so each covers half the range. The first half gives
			// max*x*x/2, reaching range/2 at t2, and the second mirrors it up to range. For
			// example, 0 to 100 over 200 ms gives 12 at 50 ms and 87 at 150 ms.
			float max = range / (t2 * t2);
			int result;

			if (from < to) {
				if (x > (time / 2)) {
					y = -t2 * t2 + t2 * 2 * x - x * x / 2;
					y = max * y;
					result = from + (int) y;
				} else {
					y = max * x * x / 2;
					result = from + (int) y;
				}
			} else {
				// When moving downward, time is reversed and the offset is added to the lower
				// value to, so an elapsed time of 0 gives from.
				x = time - x;
				if (x > (time / 2)) {
					y = -t2 * t2 + t2 * 2 * x - x * x / 2;
					y = max * y;
					result = to + (int) y;
				} else {
					y = max * x * x / 2;
					result = to + (int) y;
				}
			}

			return result;
		}

		case DECELERATING: {
			int x = (int) (System.currentTimeMillis() - startTime);
			// The distance is v*x - d*x*x/2 and is not clamped. It peaks at duration and then
			// falls back; for example, 0.8 at 2000 ms gives 800.
			int result = (int) ((Math.abs(initialVelocity) * x) - deceleration * ((float) x * x / 2));
			// The sign of initialVelocity sets only the direction.
			if (initialVelocity < 0.0f) {
				result = -result;
			}
			result = result + from;
			return result;
		}

		default: {
			if (isFinished())
				return to;
			float time = duration;
			float x = (int) (System.currentTimeMillis() - startTime);
			float ratio = x / time;
			int range = to - from;
			int currentY = (int) (from + ratio * range);
			// This clamps to the target in case the clock passed the end after the isFinished
			// check; for example, 0 to 100 over 400 ms gives 25 at 100 ms.
			if (to < from)
				return Math.max(to, currentY);
			else
				return Math.min(to, currentY);
		}
		}

	}
}
