// Stand-in for net.minecraft.client.Minecraft (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.client;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.joml.Matrix4f;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

// The client of a single-player game: one frame is rendered after each client tick.
public class Minecraft {
	private static final int FULL_BRIGHT = 15728880;
	private static Minecraft instance;

	public LocalPlayer f_91074_;
	public LocalPlayer player;
	public ClientLevel f_91073_;
	public ClientLevel level;
	public Screen f_91080_;
	public final Options f_91066_ = new Options();
	public final Font f_91062_ = new Font();
	public final Gui f_91065_;
	public final ParticleEngine f_91061_;
	public final GameRenderer f_91063_ = new GameRenderer();
	private final Window window = new Window();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final TextureManager textureManager = new TextureManager();
	private final EntityModelSet entityModels = new EntityModelSet();
	private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
	private final SoundManager soundManager = new SoundManager();
	private final ItemRenderer itemRenderer;
	private final EntityRenderDispatcher entityRenderDispatcher;
	private float frameTime = 1.0F;

	private Minecraft() {
		instance = this;
		this.itemRenderer = new ItemRenderer(new BlockEntityWithoutLevelRenderer(blockEntityRenderDispatcher, entityModels));
		this.entityRenderDispatcher = new EntityRenderDispatcher(itemRenderer, entityModels, f_91062_);
		this.f_91061_ = new ParticleEngine(null, textureManager);
		this.f_91065_ = new ForgeGui(this);
	}

	public static Minecraft m_91087_() {
		// The client is built on the first call here, where the game's getter only returns the
		// instance made at startup.
		return instance != null ? instance : new Minecraft();
	}

	public static Minecraft getInstance() {
		return m_91087_();
	}

	/** Stand-in glue: the JSON file assets/<namespace>/<path> of the client's resources (the classpath); null where there is none. */
	public static JsonObject readAsset(ResourceLocation location) {
		String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try (InputStream in = (loader != null ? loader : Minecraft.class.getClassLoader()).getResourceAsStream(path)) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalStateException("Unreadable resource " + path, e);
		}
	}

	// Stand-in glue: the client side of a joined player (both names of both fields).
	public void setLevel(ClientLevel level, LocalPlayer player) {
		this.f_91073_ = this.level = level;
		this.f_91074_ = this.player = player;
		f_91061_.m_107342_(level);
	}

	/**
	 * Fixed at 1 here; the game's value changes from frame to frame.
	 */
	public float m_91296_() {
		return frameTime;
	}

	public MinecraftServer m_91092_() {
		return ServerLifecycleHooks.getCurrentServer();
	}

	public SoundManager m_91106_() {
		return soundManager;
	}

	public Window m_91268_() {
		return window;
	}

	public RenderBuffers m_91269_() {
		return renderBuffers;
	}

	public EntityModelSet m_167973_() {
		return entityModels;
	}

	public BlockEntityRenderDispatcher m_167982_() {
		return blockEntityRenderDispatcher;
	}

	public EntityRenderDispatcher m_91290_() {
		return entityRenderDispatcher;
	}

	public ItemRenderer m_91291_() {
		return itemRenderer;
	}

	/**
	 * Runs the task at once on the calling thread; the game hands tasks from other threads to the
	 * client thread's queue.
	 */
	public void execute(Runnable task) {
		task.run();
	}

	// Stand-in glue: one client tick, then one frame.
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		// The gui and the particle engine are always ticked as unpaused; the game skips both while
		// paused.
		f_91065_.m_193832_(false);
		if (f_91073_ != null)
			f_91073_.tickEntities();
		f_91061_.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		renderFrame(frameTime);
	}

	private void renderFrame(float partialTick) {
		if (f_91073_ != null && f_91074_ != null) {
			// The modifier is always 1 here; the game derives it from walking speed, flying and
			// bow use.
			MinecraftForge.EVENT_BUS.post(new ComputeFovModifierEvent(f_91074_, 1.0F));
			Camera camera = f_91063_.m_109153_();
			camera.m_90581_(f_91074_.m_20299_(partialTick));
			entityRenderDispatcher.f_114358_ = camera;
			Vec3 cam = camera.m_90583_();
			PoseStack poseStack = new PoseStack();
			MultiBufferSource.BufferSource buffers = renderBuffers.m_110104_();
			Frustum frustum = new Frustum(poseStack.m_85850_().m_252922_(), new Matrix4f());
			// m_104735_ is already a copy. A discarded local player (m_6088_, below the void) is no longer in
			// it, yet is still drawn, last.
			boolean playerDrawn = false;
			for (Entity entity : f_91073_.m_104735_()) {
				playerDrawn |= entity == f_91074_;
				renderEntity(entity, frustum, cam, partialTick, poseStack, buffers);
			}
			if (!playerDrawn)
				renderEntity(f_91074_, frustum, cam, partialTick, poseStack, buffers);
			DimensionSpecialEffects effects = DimensionSpecialEffects.m_108876_(f_91073_.m_6042_());
			if (effects != null) {
				effects.m_5927_(new Vec3(0.75D, 0.85D, 1.0D), 1.0F);
				effects.m_5781_(Mth.m_14107_(cam.f_82479_), Mth.m_14107_(cam.f_82481_));
			}
			boolean firstPerson = f_91066_.m_92176_().m_90612_();
			renderHeldItem(f_91074_.m_21205_(), firstPerson ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, poseStack, buffers);
			renderHeldItem(f_91074_.m_21206_(), firstPerson ? ItemDisplayContext.FIRST_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_LEFT_HAND, poseStack, buffers);
			f_91061_.render(poseStack, buffers, camera, partialTick);
			buffers.m_109911_();
		}
		renderGui(partialTick);
	}

	private void renderEntity(Entity entity, Frustum frustum, Vec3 cam, float partialTick, PoseStack poseStack, MultiBufferSource buffers) {
		EntityRenderer<? super Entity> renderer = entityRenderDispatcher.m_114382_(entity);
		if (renderer == null || !renderer.m_5523_(entity, frustum, cam.f_82479_, cam.f_82480_, cam.f_82481_))
			return;
		double x = Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()) - cam.f_82479_;
		double y = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()) - cam.f_82480_;
		double z = Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_()) - cam.f_82481_;
		// Light is always full brightness here; the game passes the packed light at the entity's
		// position.
		entityRenderDispatcher.m_114384_(entity, x, y, z, Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()), partialTick, poseStack, buffers, FULL_BRIGHT);
	}

	// Every held item goes through its client extension's BlockEntityWithoutLevelRenderer (a builtin/entity
	// model in the game); the default one is the item renderer's, which draws nothing.
	private void renderHeldItem(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffers) {
		if (stack.m_41619_())
			return;
		poseStack.m_85836_();
		IClientItemExtensions.of(stack).getCustomRenderer().m_108829_(stack, context, poseStack, buffers, FULL_BRIGHT, OverlayTexture.f_118083_);
		poseStack.m_85849_();
	}

	private void renderGui(float partialTick) {
		GuiGraphics graphics = new GuiGraphics(this, renderBuffers.m_110104_());
		if (f_91074_ != null && !MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(window, graphics, partialTick))) {
			for (VanillaGuiOverlay vanilla : VanillaGuiOverlay.values()) {
				NamedGuiOverlay overlay = vanilla.type();
				if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, graphics, partialTick, overlay)))
					continue;
				overlay.overlay().render((ForgeGui) f_91065_, graphics, partialTick, window.m_85445_(), window.m_85446_());
				MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, graphics, partialTick, overlay));
			}
			MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(window, graphics, partialTick));
		}
		if (f_91080_ != null)
			MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(f_91080_, graphics, 0, 0, partialTick));
	}
}
