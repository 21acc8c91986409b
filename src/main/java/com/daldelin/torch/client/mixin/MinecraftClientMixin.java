package com.daldelin.torch.client.mixin;

import com.daldelin.torch.client.DaldelinTorchClient;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin into MinecraftClient to cancel attacks/interactions during minigame.
 */
@Mixin(class_310.class)
public class MinecraftClientMixin {
    
    /**
     * Cancel left-click (attack) during minigame.
     */
    @Inject(method = "doAttack", at = @At("HEAD"), cancellable = true)
    private void onDoAttack(CallbackInfoReturnable<Boolean> cir) {
        // Any exception is swallowed so a failure here never breaks the vanilla attack path.
        try {
            DaldelinTorchClient instance = DaldelinTorchClient.getInstance();
            if (instance != null && instance.getMinigame() != null && instance.getMinigame().isActive()) {
                // Setting a return value at HEAD cancels the attack, so left-click does nothing
                // while the minigame runs.
                cir.setReturnValue(false);
            }
        } catch (Exception e) {
            // Silently ignore
        }
    }
    
    /**
     * Handle right-click (item use) and cancel during minigame.
     * Also check for brazier interaction.
     */
    @Inject(method = "doItemUse", at = @At("HEAD"), cancellable = true)
    private void onDoItemUse(CallbackInfo ci) {
        try {
            DaldelinTorchClient instance = DaldelinTorchClient.getInstance();
            if (instance == null) return;
            
            // During minigame: cancel item use (block placement, etc.)
            if (instance.getMinigame() != null && instance.getMinigame().isActive()) {
                // During the minigame the brazier handler still gets the click for its side
                // effect. Item use is cancelled whether or not it handles it.
                if (instance.getBrazierInteraction() != null && instance.getBrazierInteraction().handleUse()) {
                    ci.cancel();
                    return;
                }
                ci.cancel();
                return;
            }
            
            // Handle brazier interaction
            if (instance.getBrazierInteraction() != null && instance.getBrazierInteraction().handleUse()) {
                ci.cancel();
            }
        } catch (Exception e) {
            // Silently ignore
        }
    }
}
