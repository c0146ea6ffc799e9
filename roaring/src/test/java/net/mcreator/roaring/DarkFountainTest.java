/*
 * Tests the Dark Fountain entity in the overworld. Standing beside a fountain the player owns for
 * long enough moves them into the Dark World and records where they came from. The owner's knife
 * hit closes it after a delay, while other players and busy moments are refused. It is removed
 * under open sky, a newer fountain removes the older one, and the client screen darkens nearby.
 * fountain(dx) first encloses the player in a DarkRoom, so that fountain is sheltered from the
 * sky.
 */
package net.mcreator.roaring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.roaring.entity.FountainEntity;
import net.mcreator.roaring.init.RoaringModEntities;
import net.mcreator.roaring.init.RoaringModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

class DarkFountainTest {
	/**
	 * JUnit makes a new instance for each test method, so each test gets its own game, player and
	 * level.
	 */
	private final TestGame game = TestGame.start();
	private final ServerPlayer player = game.player;
	private final ServerLevel level = game.level();

	/** A fountain owned by the player, dx blocks east of them in a dark room. */
	private FountainEntity fountain(int dx) {
		// Radius 5 puts the walls five blocks out, so fountains at dx 1 or 3 stand inside the
		// room.
		DarkRoom.build(level, player.m_20183_(), 5);
		FountainEntity fountain = game.summon(RoaringModEntities.FOUNTAIN, dx, 0, 0);
		fountain.setOwnerUUID(player.m_20148_());
		return fountain;
	}

	private static void knifeIn(ServerPlayer p) {
		p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(RoaringModItems.KNIFE.get()));
	}

	private static float clientDarkness() {
		return TestGame.clientFloat("roaring_dark_fountain_darkness");
	}

	@Test
	void stayingBesideTheFountainSendsThePlayerIntoTheDarkWorld() {
		fountain(1);
		game.tick(55);
		// Entry happens between 55 and 65 ticks of standing there.
		assertSame(level, player.m_9236_());
		game.tick(10);
		assertSame(game.darkWorld(), player.m_9236_());
		assertEquals(1.5, player.m_20185_(), 1e-6);
		assertEquals(3.0, player.m_20186_(), 1e-6);
		assertEquals(0.5, player.m_20189_(), 1e-6);
		CompoundTag data = player.getPersistentData();
		// The record holds the fountain's position (x 1.5 for dx 1, y -60 on the overworld floor)
		// and its dimension id, not the player's new position.
		assertEquals(1.5, data.m_128459_("roaring_entry_fountain_x"), 1e-6);
		assertEquals(-60.0, data.m_128459_("roaring_entry_fountain_y"), 1e-6);
		assertEquals(0.5, data.m_128459_("roaring_entry_fountain_z"), 1e-6);
		assertEquals("minecraft:overworld", data.m_128461_("roaring_entry_fountain_dim"));
	}

	// The 60 ticks beside the fountain must be consecutive.
	@Test
	void steppingAwayFromTheFountainRestartsTheCount() {
		fountain(1);
		game.tick(40);
		// Moving to x -2.5, four blocks from the fountain, for two ticks breaks the stay. If the
		// count had resumed, 40 + 40 = 80 ticks would already have passed the 65 at which entry
		// happens; entry comes only after 40 + 25.
		player.m_6034_(-2.5, -60, 0.5);
		game.tick(2);
		player.m_6034_(0.5, -60, 0.5);
		game.tick(40);
		assertSame(level, player.m_9236_());
		game.tick(25);
		assertSame(game.darkWorld(), player.m_9236_());
	}

	// A repeated hit does not restart the 10-tick close.
	@Test
	void theOwnersKnifeHitClosesTheFountainTenTicksLater() {
		FountainEntity fountain = fountain(3);
		knifeIn(player);
		// The hits land at tick 0 and tick 5. The fountain is still there 9 ticks after the first
		// hit and gone by 11, so the close is timed from the first hit.
		player.m_5706_(fountain);
		game.tick(5);
		player.m_5706_(fountain);
		game.tick(4);
		assertFalse(fountain.m_213877_());
		assertFalse(TestGame.played(level, "roaring:misc.dark_fountain.close"));
		game.tick(2);
		assertTrue(fountain.m_213877_());
		assertTrue(TestGame.played(level, "roaring:misc.dark_fountain.close"));
		assertTrue(TestGame.sent(level, "roaring:charge") > 0);
	}

	@Test
	void closingIsRefusedToOthersWithoutAKnifeAndWhileTheDarkWorldIsOccupied() {
		FountainEntity fountain = fountain(3);
		ServerPlayer other = game.server.joinPlayer("Other");
		knifeIn(other);
		// Another player holding a knife is turned away as not the creator.
		other.m_5706_(fountain);
		assertEquals("You are not the creator of this Fountain.", TestGame.messages(other).get(0));

		// The owner with no knife gets no message at all.
		player.m_5706_(fountain);
		assertTrue(TestGame.messages(player).isEmpty());

		knifeIn(player);
		// There are two busy cases: first a knight exists in the Dark World; after it is removed,
		// another player is standing there. Each case gives the same message, and 15 ticks later
		// the fountain is still present.
		var knight = game.summon(RoaringModEntities.ROARING_KNIGHT, game.darkWorld(), 0.5, 3, 0.5);
		player.m_5706_(fountain);
		knight.m_146870_();
		TestGame.enterDarkWorld(other);
		player.m_5706_(fountain);
		String busy = "you cannot close this Foutnain now...";
		assertEquals(java.util.List.of(busy, busy), TestGame.messages(player));
		game.tick(15);
		assertFalse(fountain.m_213877_());
	}

	@Test
	void theFountainIsRemovedWhereTheSkyIsSeen() {
		FountainEntity sheltered = fountain(3);
		game.tick(2);
		assertFalse(sheltered.m_213877_());
		// At x 20.5 the fountain is outside the radius-5 room and is removed within one tick.
		FountainEntity open = game.summon(RoaringModEntities.FOUNTAIN, level, 20.5, -60, 0.5);
		game.tick(1);
		assertTrue(open.m_213877_());
		// The Dark World has no sky light: its open floor is dark and no sky is seen there.
		FountainEntity dark = game.summon(RoaringModEntities.FOUNTAIN, game.darkWorld(), 0.5, 3, 0.5);
		game.tick(1);
		assertFalse(dark.m_213877_());
	}

	@Test
	void aNewFountainRemovesTheOneBefore() {
		FountainEntity first = fountain(3);
		// Summoning the second fountain removes the first straight away, before any tick.
		FountainEntity second = game.summon(RoaringModEntities.FOUNTAIN, -3, 0, 0);
		assertTrue(first.m_213877_());
		game.tick(5);
		assertFalse(second.m_213877_());
	}

	@Test
	void nearAFountainTheScreenDarkensAndClearsAfterItCloses() {
		FountainEntity fountain = fountain(3);
		game.tick(10);
		// Read from the client's state after ten ticks near the fountain.
		float near = clientDarkness();
		assertTrue(near > 0.5F, "darkness " + near);
		assertTrue(TestGame.played(Minecraft.m_91087_().f_91073_, "roaring:generic.dark_fountain.loop"));
		// The darkness is drawn once a frame, before the first overlay (the vignette), not before each.
		Minecraft mc = Minecraft.m_91087_();
		// This GuiGraphics counts m_280163_ calls instead of drawing, so each overlay's Pre event
		// can be checked for whether the darkness was drawn.
		int[] blits = { 0 };
		GuiGraphics graphics = new GuiGraphics(mc, mc.m_91269_().m_110104_()) {
			@Override
			public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
				blits[0]++;
			}
		};
		for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
			blits[0] = 0;
			MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(mc.m_91268_(), graphics, 0.0F, overlay.type()));
			assertEquals(overlay == VanillaGuiOverlay.VIGNETTE, blits[0] > 0, overlay.name());
		}
		fountain.m_146870_();
		// One tick after removal the darkness has begun to fade but is not zero; within 40 more
		// ticks it reaches zero.
		game.tick(1);
		float after = clientDarkness();
		assertTrue(after > 0.0F && after < near, "darkness " + after);
		game.tick(40);
		assertEquals(0.0F, clientDarkness());
	}
}
