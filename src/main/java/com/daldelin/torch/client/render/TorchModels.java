/*
 * Registers four extra model identifiers with the Fabric model loader so they are baked with the
 * other models, then fetches them by identifier at render time. get() only finds them after
 * register() has run and models have loaded; it returns null rather than a placeholder when the
 * manager is absent or the model is missing.
 */
package com.daldelin.torch.client.render;

import net.fabricmc.fabric.api.client.model.loading.v1.FabricBakedModelManager;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_1087;
import net.minecraft.class_1092;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class TorchModels {
	public static final class_2960 FIRE_PIT = class_2960.method_60655("votivetorch", "block/fire_pit");
	public static final class_2960 FIRE_NO_PIT = class_2960.method_60655("votivetorch", "block/fire_no_pit");
	public static final class_2960 FIRE_TORCH = class_2960.method_60655("votivetorch", "block/fire_torch");
	public static final class_2960 NO_FIRE_TORCH = class_2960.method_60655("votivetorch", "block/no_fire_torch");

	private TorchModels() {
	}

	public static void register() {
		ModelLoadingPlugin.register(ctx -> {
			ctx.addModels(new class_2960[] {
					FIRE_PIT,
					FIRE_NO_PIT,
					FIRE_TORCH,
					NO_FIRE_TORCH
			});
		});
	}

	public static class_1087 get(class_2960 id) {
		class_310 client = class_310.method_1551();
		class_1092 manager = client.method_1554();
		// Callers must treat null as "not available yet" and skip drawing.
		if (manager == null)
			return null;
		class_1087 model = ((FabricBakedModelManager) manager).getModel(id);
		// The missing model counts as not loaded
		if (model == null || model == manager.method_4744())
			return null;
		return model;
	}
}
