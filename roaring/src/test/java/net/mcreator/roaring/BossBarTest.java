/*
 * Checks, through reflection, the static activeBars map that RoaringKnightBossBar keys by UUID. A
 * ticked knight gets an entry whose name and progress follow the knight, the entry goes when the
 * knight is removed, and at most four entries are kept. bars() and read(...) reach the private
 * field and the record accessors by name, so renaming either breaks these tests only at run time.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.client.boss.RoaringKnightBossBar;
import net.mcreator.roaring.entity.RoaringKnightEntity;

class BossBarTest {
	@Test
	void theKnightsTickKeepsItsBarUpToDateAndItsRemovalDropsIt() throws Exception {
		TestGame game = TestGame.start();
		RoaringKnightEntity knight = game.idleKnight(6, 3, 0);
		game.tick(1);
		Object bar = bars().get(knight.m_20148_());
		assertEquals(knight.m_5446_().getString(), read(bar, "name"));
		assertEquals(1.0F, read(bar, "progress"));
		// The frame's render handlers used up passes of the 60 the update gave.
		assertTrue((int) read(bar, "lifetime") < 60);

		knight.m_21153_(350.0F);
		game.tick(1);
		assertEquals(0.5F, read(bars().get(knight.m_20148_()), "progress"));

		knight.m_146870_();
		// The entry is already gone right after m_146870_, before any tick, and the two ticks that
		// follow do not bring it back.
		assertFalse(bars().containsKey(knight.m_20148_()));
		game.tick(2);
		assertFalse(bars().containsKey(knight.m_20148_()));
	}

	@Test
	void noMoreThanFourBarsAreKept() throws Exception {
		TestGame game = TestGame.start();
		for (int i = 0; i < 5; i++)
			game.idleKnight(4 + 2 * i, 3, 0);
		game.tick(3);
		// Five knights are spawned and four entries remain; which four is not checked.
		assertEquals(4, bars().size());
	}

	@SuppressWarnings("unchecked")
	private static Map<UUID, Object> bars() throws Exception {
		Field f = RoaringKnightBossBar.class.getDeclaredField("activeBars");
		f.setAccessible(true);
		return (Map<UUID, Object>) f.get(null);
	}

	private static Object read(Object record, String component) throws Exception {
		Method m = record.getClass().getDeclaredMethod(component);
		m.setAccessible(true);
		return m.invoke(record);
	}
}
