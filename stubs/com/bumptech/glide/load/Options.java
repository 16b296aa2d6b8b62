// Stand-in for Glide's Options (com.github.bumptech.glide), which cannot be had here: the options
// of one load, handed to its encoders and decoders.
package com.bumptech.glide.load;

/**
 * Holds nothing, unlike Glide's Options, which keeps keyed values.
 */
public final class Options {
}
