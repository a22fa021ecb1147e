/*
 * Converts one Glide resource into another, given decode options.
 */
package app.media;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformer
{
    Resource transformResource(Resource resource, Options options);
}
