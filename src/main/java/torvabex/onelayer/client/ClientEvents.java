/*
 * Runs on the client only and registers OnelayerCustomizeScreen as the preset editor for the world
 * preset keyed onelayer:onelayer. When that preset is chosen, the world creation screen's
 * customize action opens this screen, built from the creating screen and its context.
 */
package torvabex.onelayer.client;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterPresetEditorsEvent;

@EventBusSubscriber(modid = "onelayer", value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void registerPresetEditors(RegisterPresetEditorsEvent event) {
        event.register(ResourceKey.create(
                        Registries.WORLD_PRESET,
                        Identifier.fromNamespaceAndPath("onelayer", "onelayer")
                ),
                OnelayerCustomizeScreen::new
        );
    }
}
