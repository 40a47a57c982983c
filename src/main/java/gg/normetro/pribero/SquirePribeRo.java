package gg.normetro.pribero;

import com.google.inject.Binder;
import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.pribero.overlay.GiantsOverlay;

import javax.inject.Inject;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import app.pribero.tasks.BankForBarsTask;
import app.pribero.tasks.BankItems;
import app.pribero.tasks.BarSettings;
import app.pribero.tasks.CastingTask;
import app.pribero.tasks.CommissionTask;
import app.pribero.tasks.CoolingTask;
import app.pribero.tasks.FillCrucibleTask;
import app.pribero.tasks.GrindingTask;
import app.pribero.tasks.HammerSwordTask;
import app.pribero.tasks.MouldMakingTask;
import app.pribero.tasks.PolishingSwordTask;
import app.pribero.tasks.PouringTask;
import app.pribero.tasks.ResetSwordTask;
import app.pribero.tasks.SwordHandInTask;
import app.pribero.tasks.TemperatureTask;
import app.pribero.tasks.TileObjectOverlay;

/**
 * The plugin is registered under this descriptor and stays off until the user turns it on, because
 * enabledByDefault is false.
 */
@PluginDescriptor(
	name = "Squire Giants Foundry",
	enabledByDefault = false,
	tags = {"giant", "foundry", "smithing"}
)
public class SquirePribeRo extends SquirePlugin {

	@Inject
	private GiantsOverlay overlay;

	@Inject
	private SquireGiantsConfig config;

	@Inject
	private TileObjectOverlay tileObjectOverlay;

	@Inject
	private OverlayManager overlayManager;

	private boolean enabled;

	// A setup is created here so getInventorySetup returns an object even before onStart runs.
	private InventorySetup inventorySetup = new InventorySetup();

	public InventorySetup getInventorySetup() {
			return inventorySetup;
	}

	@Override
	protected void onStop() {
		overlayManager.remove(overlay);
		overlayManager.remove(tileObjectOverlay);
	}

	@Override
	protected void onStart() {
		// Both overlays are registered first. The setup is then replaced with an empty one, so
		// refreshSetup fills it from the current config and not on top of an earlier run's setup.
		overlayManager.add(overlay);
		overlayManager.add(tileObjectOverlay);
		setInventorySetup(new InventorySetup());
		refreshSetup();
	}

	@Override
	public void configure(Binder binder) {
		// Static injection lets Guice fill the static @Inject members of BarSettings and
		// BankItems, since those classes are not constructed through the injector here.
		binder.requestStaticInjection(BarSettings.class, BankItems.class);
	}

	@Provides
	SquireGiantsConfig provideConfig(ConfigManager configManager) {
		return configManager.getConfig(SquireGiantsConfig.class);
	}

	@Subscribe
	public void onConfigChanged(ConfigChanged e) {
		setInventorySetup(new InventorySetup());
		refreshSetup();
	}

	public void setInventorySetup(InventorySetup inventorySetup) {
		this.inventorySetup = inventorySetup;
	}

	public boolean isEnabled() {
		return enabled;
	}

	// Each call builds a new array of the task classes in this fixed order.
	protected Class<?>[] tasks() {
		return new Class<?>[]{
			TemperatureTask.class,
			SwordHandInTask.class,
			HammerSwordTask.class,
			PolishingSwordTask.class,
			GrindingTask.class,
			CommissionTask.class,
			MouldMakingTask.class,
			FillCrucibleTask.class,
			BankForBarsTask.class,
			PouringTask.class,
			CastingTask.class,
			CoolingTask.class,
			ResetSwordTask.class
		};
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	// Rebuilds the required bars from the configured primary and secondary bar amounts
	private void refreshSetup() {
		// This guards against a null set earlier through setInventorySetup, so the two add calls
		// below always have a target.
		if (getInventorySetup() == null) setInventorySetup(new InventorySetup());
		// The primary bar is added before the secondary, each paired with its configured amount.
		getInventorySetup().add(config.primaryBar().getItemId(), config.primaryBarAmount());
		getInventorySetup().add(config.secondaryBar().getItemId(), config.secondaryBarAmount());
	}
}
