/*
 * Each test loads the sample game, opens a real dialog or launcher, reaches its private components
 * by reflection and checks what lands in the shared Offer or on screen. Every touch of a Swing
 * component goes through edt, and every wait polls with a ten-second limit. A modal show runs on
 * the test thread through drive while a second thread scripts the dialog; when the test itself
 * must open a modal window, it posts the click with invokeLater and polls for the window instead.
 */
package welteno.games.civ2;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.*;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the modal barter and map dialogs on the sample game: show() blocks the test thread while
 * a driver thread works the dialog's components on the event thread. Needs a display (xvfb-run).
 */
class DialogsTest {
	private Civ2Data data;
	/**
	 * JUnit makes a new instance per test, so every test starts with its own empty offer.
	 */
	private final Offer offer = new Offer();

	@BeforeEach
	void load() throws Exception {
		// Without a display the test is skipped rather than failed.
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		data = SampleGame.load();
		// Civ 0 is the demmander and civ 1 the tributer in every dialog test.
		offer.setCivDemmander(0);
		offer.setCivTributer(1);
	}

	@Test
	void mapCityOkPutsTheChosenMapsForeignMapsAndCitiesIntoTheOffer() throws Exception {
		MapCityDialog dialog = new MapCityDialog(null, true);
		assertTrue(drive(dialog, () -> dialog.show(offer, data, 0), () -> edt(() -> {
			JComboBox<?> offered = get(dialog, "cityComboBoxDemmander");
			JComboBox<?> demanded = get(dialog, "cityComboBoxTributer");
			JCheckBox[] foreignOffered = get(dialog, "foreignCheckBoxDemmander");
			JCheckBox[] foreignDemanded = get(dialog, "foreignCheckBoxTributer");
			assertTrue(items(offered).contains("Brisa"));
			// Capital Ardenne must not be among the cities civ 0 can offer.
			assertFalse(items(offered).contains("Ardenne"), "a capital is never offered");
			assertTrue(items(demanded).contains("Dunmoor"));
			// Foreign map boxes on the offering side show only for civs 2 and 3.
			for (int i = 0; i < 7; i++) {
				assertEquals(i == 2 || i == 3, foreignOffered[i].isVisible(), "foreign map of civ " + i);
			}
			// Index 2 on the demmander side turns out as the cities map alone, and index 4 on the
			// tributer side as the whole map, as the asserts after the dialog show.
			this.<JComboBox<?>>get(dialog, "mapComboBoxDemmander").setSelectedIndex(2);
			this.<JComboBox<?>>get(dialog, "mapComboBoxTributer").setSelectedIndex(4);
			foreignOffered[2].setSelected(true);
			foreignDemanded[3].setSelected(true);
			offered.setSelectedIndex(items(offered).indexOf("Brisa"));
			click(dialog, "buttonAddDemmander");
			// A second Add of the same city adds nothing, which the single offered city below
			// confirms.
			click(dialog, "buttonAddDemmander");
			demanded.setSelectedIndex(items(demanded).indexOf("Dunmoor"));
			click(dialog, "buttonAddTributer");
			click(dialog, "buttonOk");
		})));
		assertFalse(offer.getTerrainMapDemmanderTributer() || offer.getUnitsMapDemmanderTributer() || offer.getAllMapDemmanderTributer());
		assertTrue(offer.getCitiesMapDemmanderTributer());
		assertFalse(offer.getTerrainMapTributerDemmander() || offer.getUnitsMapTributerDemmander() || offer.getCitiesMapTributerDemmander());
		assertTrue(offer.getAllMapTributerDemmander());
		assertArrayEquals(new boolean[] {false, false, true, false, false, false, false}, offer.getForeignsMapDemmanderTributer());
		assertArrayEquals(new boolean[] {false, false, false, true, false, false, false}, offer.getForeignsMapTributerDemmander());
		assertEquals(1, offer.getCitiesDemmanderTributer().length);
		assertEquals("Brisa", offer.getCitiesDemmanderTributer()[0].getName());
		assertEquals("Dunmoor", offer.getCitiesTributerDemmander()[0].getName());
	}

	@Test
	void mapCityCancelReturnsFalseAndLeavesTheCitiesNull() throws Exception {
		MapCityDialog dialog = new MapCityDialog(null, true);
		// Cancel after an Add leaves both city arrays of the offer null.
		assertFalse(drive(dialog, () -> dialog.show(offer, data, 0), () -> edt(() -> {
			click(dialog, "buttonAddDemmander");
			click(dialog, "buttonCancel");
		})));
		assertNull(offer.getCitiesDemmanderTributer());
		assertNull(offer.getCitiesTributerDemmander());
	}

	@Test
	void unitOkGivesTheChosenUnitsAndTheirCoordinates() throws Exception {
		UnitDialog dialog = new UnitDialog(null, true);
		assertTrue(drive(dialog, () -> dialog.show(offer, data, 0), () -> edt(() -> {
			JComboBox<?> units = get(dialog, "unitComboBoxDemmander");
			// Civ 0 has three units that may be offered.
			assertEquals(3, units.getItemCount());
			// The item text holds the STR_AT word followed by the coordinate, which starts with
			// "<".
			assertTrue(units.getItemAt(0).toString().contains(StrConstants.STR_AT[0] + "<"));
			units.setSelectedIndex(0);
			click(dialog, "buttonAddDemmander");
			// Adding the same unit twice is a no-op, so picking items 0 and 2 gives two units.
			click(dialog, "buttonAddDemmander");
			units.setSelectedIndex(2);
			click(dialog, "buttonAddDemmander");
			click(dialog, "buttonOk");
		})));
		Unit[] given = offer.getUnitsDemmanderTributer();
		Coordinate[] coordinates = offer.getCoordinatesDemmanderTributer();
		assertEquals(2, given.length);
		assertEquals(2, coordinates.length);
		assertNotSame(given[0], given[1]);
		for (int i = 0; i < 2; i++) {
			assertEquals(0, given[i].getOwner());
			// The stored coordinate is the unit's own object, not a copy.
			assertSame(given[i].getCoordinate(), coordinates[i]);
		}
	}

	@Test
	void autoMapOkKeepsTheImageAtTheChosenScale() throws Exception {
		AutoMapDialog dialog = new AutoMapDialog(null, true);
		assertTrue(drive(dialog, () -> dialog.show(0, data, 0), () -> edt(() -> {
			click(dialog, "buttonPreview");
			// The preview is 160 pixels wide, the same width as the image kept after Ok.
			assertEquals(160, this.<JLabel>get(dialog, "imageLabel").getIcon().getIconWidth());
			click(dialog, "buttonOk");
		})));
		BufferedImage image = dialog.getImage();
		assertEquals(160, image.getWidth());
		assertEquals(104, image.getHeight());
	}

	@Test
	void autoMapRefusesAScaleThatIsNotANumber() throws Exception {
		AutoMapDialog dialog = new AutoMapDialog(null, true);
		assertFalse(drive(dialog, () -> dialog.show(0, data, 0), () -> {
			// A horizontal scale that is not a number makes Ok show an error instead of closing.
			edt(() -> this.<JTextField>get(dialog, "scaleFieldX").setText("four"));
			// The error message is modal, so Ok is clicked without waiting for it to return.
			SwingUtilities.invokeLater(() -> click(dialog, "buttonOk"));
			AtomicReference<JOptionPane> pane = new AtomicReference<>();
			// updateAndGet looks for the option pane again on every poll until one is showing.
			waitFor(() -> pane.updateAndGet(p -> showing(JOptionPane.class)) != null);
			assertEquals(StrConstants.STR_HORIZONTAL_SCALE[0], pane.get().getMessage());
			// Setting the value closes the message dialog, which lets the Ok handler finish.
			edt(() -> pane.get().setValue(JOptionPane.OK_OPTION));
			// The dialog is touched only once the message is gone.
			waitFor(() -> !pane.get().isShowing());
			edt(() -> {
				// After the error the dialog is still open; Cancel then ends show with false and
				// no image.
				assertTrue(dialog.isShowing());
				click(dialog, "buttonCancel");
			});
		}));
		assertNull(dialog.getImage());
	}

	@Test
	void theStartShowsTheWelcomeInTheLanguageChosenInTheLanguageBox() throws Exception {
		edt(() -> {
			Launcher launcher = new Launcher();
			// The launcher starts in English, and picking German at once changes the label and
			// both buttons.
			assertEquals(StrConstants.STR_WELCOME[StrConstants.ENGLISH], this.<JLabel>get(launcher, "label").getText());
			this.<JComboBox<?>>get(launcher, "languageComboBox").setSelectedIndex(StrConstants.GERMAN);
			assertEquals(StrConstants.STR_WELCOME[StrConstants.GERMAN], this.<JLabel>get(launcher, "label").getText());
			assertEquals(StrConstants.STR_BUTTON_NEXT[StrConstants.GERMAN], this.<JButton>get(launcher, "buttonNext").getText());
			assertEquals(StrConstants.STR_BUTTON_PREV[StrConstants.GERMAN], this.<JButton>get(launcher, "buttonPrev").getText());
			launcher.dispose();
		});
	}

	@Test
	void theFirstLeaderListedCanBePicked() throws Exception {
		// All on the event thread, where the launcher's own events run too.
		edt(() -> {
			Launcher launcher = leaderScreen();
			JRadioButton first = get(launcher, "jRadioButton1");
			// Each leader's button reads as the name followed by the tribe in parentheses.
			assertEquals("Aldric II (Valdorians)", first.getText());
			first.doClick();
			assertTrue(this.<JButton>get(launcher, "buttonNext").isEnabled());
			launcher.dispose();
		});
	}

	@Test
	void theNextBarterStartsWithNoTreatyAndNoUnitsFromTheLastOne() throws Exception {
		// The holder lets code on the event thread hand the launcher back to the test thread.
		AtomicReference<Launcher> launcher = new AtomicReference<>();
		edt(() -> {
			launcher.set(leaderScreen());
			this.<JRadioButton>get(launcher.get(), "jRadioButton1").doClick(); // Aldric II
			click(launcher.get(), "buttonNext");
			this.<JRadioButton>get(launcher.get(), "jRadioButton2").doClick(); // Make barter
			click(launcher.get(), "buttonNext");
			// The offer of a barter made before in this session
			Offer last = this.<Offer>get(launcher.get(), "offer");
			// Stale treaty and unit values are planted in the launcher's offer to prove the next
			// barter does not inherit them.
			last.setCivTributer(1);
			last.setPeace();
			last.setUnitsDemmanderTributer(new Unit[] { data.getUnits()[0] });
			this.<JRadioButton>get(launcher.get(), "jRadioButton1").doClick(); // Berin
		});
		// Next opens the modal treaty dialog of the new barter
		SwingUtilities.invokeLater(() -> click(launcher.get(), "buttonNext"));
		AtomicReference<DiplomaticDialog> dialog = new AtomicReference<>();
		// Polls all windows until a DiplomaticDialog is showing.
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof DiplomaticDialog && w.isShowing()) dialog.set((DiplomaticDialog) w);
			return dialog.get() != null;
		});
		edt(() -> {
			Offer next = this.<Offer>get(launcher.get(), "offer");
			// The new offer keeps civ 0 as demmander, takes civ 1 from the choice and has no
			// treaty and no units.
			assertEquals(0, next.getCivDemmander());
			assertEquals(1, next.getCivTributer());
			assertFalse(next.getPeace() || next.getAlliance() || next.getCeaseFire() || next.getDemmanderRevolution());
			assertNull(next.getUnitsDemmanderTributer());
		});
		// Cancel closes the modal dialog, so the posted Next click returns before the launcher is
		// disposed.
		edt(() -> click(dialog.get(), "buttonCancel"));
		edt(() -> launcher.get().dispose());
	}

	@Test
	void anOfferShownWithOneButtonHasNoCancel() throws Exception {
		OfferDialog dialog = new OfferDialog(null, true);
		// The last argument false shows the offer with Ok alone.
		assertTrue(drive(dialog, () -> dialog.show(offer, data, 0, false), () -> edt(() -> {
			assertFalse(this.<JButton>get(dialog, "buttonCancel").isVisible());
			click(dialog, "buttonOk");
		})));
	}

	@Test
	void aLeaderWithNoPasswordSetsOneTypedTwice(@TempDir Path tmp) throws Exception {
		// The save is copied so that writing the password leaves the sample untouched; the
		// launcher's netFile is pointed at this copy.
		Path net = Files.copy(new File(SampleGame.DIR, "GAME.NET").toPath(), tmp.resolve("GAME.NET"));
		AtomicReference<Launcher> launcher = new AtomicReference<>();
		edt(() -> launcher.set(leaderScreen()));
		set(launcher.get(), "netFile", net.toFile());
		edt(() -> {
			Launcher l = launcher.get();
			this.<JRadioButton>get(l, "jRadioButton1").doClick(); // Aldric II
			click(l, "buttonNext");
			JRadioButton setPassword = get(l, "jRadioButton1");
			assertTrue(setPassword.isVisible());
			assertEquals(StrConstants.STR_SET_PASSWORD[0], setPassword.getText());
			setPassword.doClick();
			click(l, "buttonNext");
			assertEquals(StrConstants.STR_FIRST_PASSWORD[0], this.<JLabel>get(l, "label").getText());
			JPasswordField field = get(l, "textField");
			field.setText("pw");
			// The launcher's text handler is called by hand after each setText, so it has the
			// typed text before Next.
			l.textFieldTextChange(null);
			click(l, "buttonNext");
			assertEquals(StrConstants.STR_CONFIRM_PASSWORD[0], this.<JLabel>get(l, "label").getText());
			field.setText("pw");
			l.textFieldTextChange(null);
		});
		// Next writes the save, then says Done
		SwingUtilities.invokeLater(() -> click(launcher.get(), "buttonNext"));
		AtomicReference<JOptionPane> pane = new AtomicReference<>();
		// The Done message appears only after the save has been written.
		waitFor(() -> pane.updateAndGet(p -> showing(JOptionPane.class)) != null);
		assertEquals(StrConstants.STR_DONE[0], pane.get().getMessage());
		edt(() -> pane.get().setValue(JOptionPane.OK_OPTION));
		edt(() -> launcher.get().dispose());
		// Reloading the written copy shows civ 0 now has password "pw".
		assertEquals("pw", SampleGame.reload(Files.readAllBytes(net)).getCivPassword(0));
	}

	@Test
	void aGameFolderWithCitiesGifOpensFromTheChooser(@TempDir Path tmp) throws Exception {
		// This folder has no CITIES.BMP, only the GIF made below.
		for (String name : new String[] { "GAME.NET", "RULES.TXT" })
			Files.copy(new File(SampleGame.DIR, name).toPath(), tmp.resolve(name));
		// ImageIO.write returns false when no GIF writer is found, which would void the test.
		assertTrue(ImageIO.write(ImageIO.read(new File(SampleGame.DIR, "CITIES.BMP")), "gif", tmp.resolve("CITIES.GIF").toFile()));
		AtomicReference<Launcher> launcher = new AtomicReference<>();
		edt(() -> launcher.set(new Launcher()));
		// Next opens the modal chooser, where GAME.NET of the GIF folder is picked
		SwingUtilities.invokeLater(() -> click(launcher.get(), "buttonNext"));
		AtomicReference<JFileChooser> chooser = new AtomicReference<>();
		waitFor(() -> chooser.updateAndGet(c -> showing(JFileChooser.class)) != null);
		edt(() -> {
			chooser.get().setSelectedFile(tmp.resolve("GAME.NET").toFile());
			chooser.get().approveSelection();
		});
		// Either the launcher reaches state 1 (SELECTED_FILE) or an error message appears.
		waitFor(() -> this.<Integer>get(launcher.get(), "state") == 1 || showing(JOptionPane.class) != null);
		JOptionPane pane = showing(JOptionPane.class);
		// Any message is closed first, so a failing test leaves no modal window, and its text
		// becomes the failure message.
		if (pane != null) edt(() -> pane.setValue(JOptionPane.OK_OPTION));
		assertNull(pane, () -> String.valueOf(pane.getMessage()));
		edt(() -> {
			assertEquals("Aldric II (Valdorians)", this.<JRadioButton>get(launcher.get(), "jRadioButton1").getText());
			launcher.get().dispose();
		});
	}

	/** The component of that type in a dialog on screen (a message's option pane, a file chooser), or null. */
	private static <T> T showing(Class<T> type) {
		// Looks only at the direct children of each showing JDialog's content pane, where an
		// option pane or file chooser sits.
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof JDialog)
				for (Component c : ((JDialog) w).getContentPane().getComponents())
					if (type.isInstance(c)) return type.cast(c);
		return null;
	}

	/** A new launcher with the sample game loaded, on the leader screen; call on the event thread. */
	private Launcher leaderScreen() {
		// Skips the file chooser by planting the loaded data and state 1, then building that
		// screen.
		Launcher launcher = new Launcher();
		try {
			set(launcher, "data", data);
			set(launcher, "state", 1); // SELECTED_FILE
			// setState is private, so it is called by reflection to lay out the screen for the
			// planted state.
			java.lang.reflect.Method setState = Launcher.class.getDeclaredMethod("setState");
			setState.setAccessible(true);
			setState.invoke(launcher);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return launcher;
	}

	/** Calls show on this thread while script drives the dialog once it is up; a failure closes it. */
	private static boolean drive(JDialog dialog, Callable<Boolean> show, Runnable script) throws Exception {
		// The driver thread waits for the dialog, runs the script and records any failure.
		AtomicReference<Throwable> failure = new AtomicReference<>();
		Thread driver = new Thread(() -> {
			try {
				waitFor(dialog::isShowing);
				script.run();
			} catch (Throwable e) {
				failure.set(e);
				// Disposing on failure releases the blocked show, so the test ends instead of
				// hanging.
				SwingUtilities.invokeLater(dialog::dispose);
			}
		});
		driver.start();
		// Blocks until the dialog is disposed by the script, a button or a failure.
		boolean result = show.call();
		// Waits at most ten seconds for the driver, then the recorded failure, if any, is rethrown
		// as an AssertionError.
		driver.join(10000);
		if (failure.get() != null) throw new AssertionError(failure.get());
		return result;
	}

	private static void edt(Runnable r) {
		try {
			// Runs the code on the event thread and waits for it to finish.
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			// Errors such as a failed assertion are rethrown as they are, so they fail the test
			// directly.
			if (e.getCause() instanceof Error) throw (Error) e.getCause();
			throw new IllegalStateException(e.getCause());
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void waitFor(BooleanSupplier condition) {
		// Polls every 20 ms and gives up with "timed out" after ten seconds.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			LockSupport.parkNanos(20_000_000);
		}
	}

	@SuppressWarnings("unchecked")
	private <T> T get(Object o, String name) {
		try {
			// Only fields declared in the object's own runtime class are found, not those of its
			// superclasses.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private void set(Object o, String name, Object value) throws ReflectiveOperationException {
		// Writes a private field by reflection; the caller chooses the thread.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	private void click(Object dialog, String button) {
		// doClick runs the button's listeners at once on the calling thread, which therefore must
		// be the event thread.
		this.<JButton>get(dialog, button).doClick();
	}

	private static List<String> items(JComboBox<?> box) {
		List<String> names = new ArrayList<>();
		// String.valueOf uses each item's toString, so city names compare as text.
		for (int i = 0; i < box.getItemCount(); i++) names.add(String.valueOf(box.getItemAt(i)));
		return names;
	}
}
