// Stand-in for Brigadier: a typed line and who typed it, as handed to the completion.
package com.mojang.brigadier;

/**
 * Only line and source here; Brigadier's also keeps parse context.
 */
public record ParseResults<S>(String input, S source) {}
