/*
 * Holds a single ImageLoader reference, fixed at construction.
 */
package wrapper;

import images.ImageLoader;

public final class ModelHolder
{
	public final ImageLoader loader;

	public ModelHolder(ImageLoader loader)
	{
		this.loader = loader;
	}
}
