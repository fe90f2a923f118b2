/*
 * Checks the generated resource tables through reflection: app ids all carry package byte 0x7f,
 * each nested type has its own type byte, and no id repeats. The library tables must mirror the
 * app table entry for entry, and each styleable index must pick its named attr out of an ascending
 * set. The entries helper flattens a table into sorted "type.name" keys so that whole tables
 * compare by equality.
 */
package zz.wuliangye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class ResourceTablesTest {
	private static final Class<?>[] TABLES = { R.class,
			com.handmark.pulltorefresh.library.R.class, android.support.v4.R.class };

	@Test
	public void appIdsCarryPackageAndTypeByteAndStandForOneResource() throws Exception {
		Map<Integer, String> types = new HashMap<>();
		Map<Integer, String> ids = new HashMap<>();
		for (Class<?> type : R.class.getClasses()) {
			// styleable holds int arrays and index constants rather than resource ids, so it is
			// left out of the byte checks.
			if (type == R.styleable.class)
				continue;
			Field[] fields = type.getFields();
			// The type byte comes from the first field, and every other field of the class must
			// then match it; an id of 0x7f030000 gives 0x03.
			int typeByte = fields[0].getInt(null) >> 16 & 0xff;
			assertNull(type.getSimpleName() + " shares its type byte", types.put(typeByte, type.getSimpleName()));
			for (Field field : fields) {
				String name = type.getSimpleName() + "." + field.getName();
				int id = field.getInt(null);
				assertEquals(name, 0x7f, id >>> 24);
				assertEquals(name, typeByte, id >> 16 & 0xff);
				assertNull(name + " shares its id", ids.put(id, name));
			}
		}
		assertEquals("layout", types.get(R.layout.activity_login >> 16 & 0xff));
		assertEquals("string", types.get(R.string.app_name >> 16 & 0xff));
	}

	@Test
	public void libraryTablesHoldTheAppIds() throws Exception {
		Map<String, Object> app = entries(R.class);
		for (int i = 1; i < TABLES.length; i++) {
			Map<String, Object> library = entries(TABLES[i]);
			for (Map.Entry<String, Object> entry : app.entrySet())
				assertEquals(TABLES[i].getName() + "." + entry.getKey(), entry.getValue(), library.get(entry.getKey()));
			// The loop above only proves every app entry is present, so equal sizes are needed to
			// rule out extra names in the library table.
			assertEquals(TABLES[i].getName() + " holds names the app's table lacks", app.size(), library.size());
		}
	}

	@Test
	public void styleableIndexesPointAtTheirAttrsInAscendingSets() throws Exception {
		for (Class<?> table : TABLES) {
			Class<?> styleable = Class.forName(table.getName() + "$styleable");
			Class<?> attr = Class.forName(table.getName() + "$attr");
			for (Field field : styleable.getFields()) {
				String name = table.getName() + ".styleable." + field.getName();
				if (field.getType() == int[].class) {
					int[] set = (int[]) field.get(null);
					for (int i = 1; i < set.length; i++)
						assertTrue(name + " is not ascending at " + i, set[i - 1] < set[i]);
				} else {
					// Index constants are named Set_attr, so PullToRefresh_ptrMode splits at the
					// first underscore into the array PullToRefresh and the attr ptrMode.
					int split = field.getName().indexOf('_');
					int[] set = (int[]) styleable.getField(field.getName().substring(0, split)).get(null);
					int expected = attr.getField(field.getName().substring(split + 1)).getInt(null);
					assertEquals(name, expected, set[field.getInt(null)]);
				}
			}
		}
	}

	/** Every constant of a table as "type.name", with its value; arrays as their text. */
	private static Map<String, Object> entries(Class<?> table) throws IllegalAccessException {
		Map<String, Object> entries = new TreeMap<>();
		for (Class<?> type : table.getClasses())
			for (Field field : type.getFields()) {
				Object value = field.get(null);
				entries.put(type.getSimpleName() + "." + field.getName(),
						value instanceof int[] ? Arrays.toString((int[]) value) : value);
			}
		return entries;
	}
}
