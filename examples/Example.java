/*
 * Prints a few ids of the app's resource table, then reads the pull-to-refresh
 * library's ptrMode attribute through its styleable set, as obtainStyledAttributes does.
 * Run after the build: java -cp target/classes examples/Example.java
 */
public class Example {
	public static void main(String[] args) {
		// Printing with %08x shows each id as eight hex digits, so the leading package byte and
		// the type byte after it can be read straight off the output.
		System.out.printf("R.layout.activity_login = 0x%08x%n", zz.wuliangye.R.layout.activity_login);
		System.out.printf("R.string.app_name       = 0x%08x%n", zz.wuliangye.R.string.app_name);
		System.out.printf("R.drawable.ic_launcher  = 0x%08x%n", zz.wuliangye.R.drawable.ic_launcher);

		int[] set = com.handmark.pulltorefresh.library.R.styleable.PullToRefresh;
		// This is a position within the set array, not an id; reading set[index] yields the attr
		// id that this styleable slot stands for.
		int index = com.handmark.pulltorefresh.library.R.styleable.PullToRefresh_ptrMode;
		int ptrMode = com.handmark.pulltorefresh.library.R.attr.ptrMode;
		System.out.printf("PullToRefresh[PullToRefresh_ptrMode] = PullToRefresh[%d] = 0x%08x%n", index, set[index]);
		System.out.printf("R.attr.ptrMode = 0x%08x, equal: %b%n", ptrMode, set[index] == ptrMode);
	}
}
