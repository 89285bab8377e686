package screen;

public class ScreenMetrics {
	/** Set from the display metrics when the app starts. */
	public static int screenWidth;
}
