package app.media;

import app.options.Options;
import app.resource.Resource;

/**
 * Turns one resource into another; the shown implementations may recycle or wrap the input.
 */
public interface ResourceTransformer
{
    Resource transformResource(Resource resource, Options options);
}
