/*
 * Builds, once when the class loads, two maps keyed by the same integer positions: Preset holds
 * the command object and Names the label for it. Both are TreeMaps, so walking either one visits
 * the positions in ascending order. That is the order in which the effects screen adds its
 * buttons. Both maps are filled only through add, so they always hold the same keys.
 */
package com.zendavex.looksmakeup.makeupapp;

import com.zendavex.looksmakeup.imagecommands.EmbossCommand;
import com.zendavex.looksmakeup.imagecommands.EmptyCommand;
import com.zendavex.looksmakeup.imagecommands.EngravingCommand;
import com.zendavex.looksmakeup.imagecommands.GaussianBlurCommand;
import com.zendavex.looksmakeup.imagecommands.ImageProcessingCommand;
import com.zendavex.looksmakeup.imagecommands.MeanRemovableCommand;
import com.zendavex.looksmakeup.imagecommands.MirrorCommand;
import com.zendavex.looksmakeup.imagecommands.RotateFlyCommand;
import com.zendavex.looksmakeup.imagecommands.SampleCommand;
import com.zendavex.looksmakeup.imagecommands.TintCommand;

import java.util.Map;
import java.util.TreeMap;

/**
 * The image commands by position. Positions 6, 7, 8, 9 and 19 are the red, green, blue, golden
 * and gray hair colours that Home's arc menu runs; the others are the effects.
 */
public class CommandsPreset {
	/**
	 * Each entry is a single instance, shared by every caller for as long as the class is loaded.
	 */
	public static final Map<Integer, ImageProcessingCommand> Preset = new TreeMap<Integer, ImageProcessingCommand>();
	/** The word the effects screen shows for each position. */
	public static final Map<Integer, String> Names = new TreeMap<Integer, String>();

	static {
		add(0, "Original", new EmptyCommand());
		add(1, "Emboss", new EmbossCommand());
		add(2, "Engrave", new EngravingCommand());
		add(3, "Blur", new GaussianBlurCommand());
		add(4, "Sharpen", new MeanRemovableCommand());
		add(5, "Mirror", new MirrorCommand(MirrorCommand.FLIP_HORIZONTAL));
		add(6, "Red", new TintCommand(0xFFD03030));
		add(7, "Green", new TintCommand(0xFF30B040));
		add(8, "Blue", new TintCommand(0xFF3060D0));
		add(9, "Golden", new TintCommand(0xFFE0B040));
		add(10, "Flip", new MirrorCommand(MirrorCommand.FLIP_VERTICAL));
		add(11, "Rotate", new RotateFlyCommand(90));
		add(12, "Sample", new SampleCommand("sample", 0, 0, 0));
		// Position 19 leaves a gap after 12, and because the maps are sorted, its Gray entry comes
		// last.
		add(19, "Gray", new TintCommand(0xFFB0B0B0));
	}

	/**
	 * Puts the command and its label under one position in both maps at once; a repeated position
	 * replaces both earlier entries instead of adding a second pair.
	 */
	private static void add(int position, String name, ImageProcessingCommand command) {
		Preset.put(position, command);
		Names.put(position, name);
	}
}
