/*
 * No-argument callback whose kind, fixed at construction, selects the value invoke produces. Some
 * kinds return shared objects: the ItemSerializer descriptor, the default image equality delegate,
 * ImageDefaults, and DefaultProvider. The others construct a value on every call. These are a disk
 * cache under the temp directory, a RetryCounter starting at 0, ArrayListCodec wrappers for seven
 * element serializers, or a NetworkClient around a freshly created API client.
 */
package serialization2;

import builtins.ArrayListCodec;

import app.anime.detail.ConfigBlockHandler;

import diskcache.DiskCacheBuilder;

import files.FileSystems;

import app.function.Action0;

import http.ApiClient;
import http.HttpEngine;

import image.ImageDefaults;
import image.ImageLocals;
import app.image.ImageModelEqualityDelegate;

import anime.models.ContributorSerializer;
import anime.models.GenreSerializer;
import anime.models.RelationSerializer;
import anime.models.ScreenSerializer;
import anime.models.SimilarSerializer;
import anime.models.StudioSerializer;
import anime.models.VideoSerializer;

import network.NetworkClient;

import provider.DefaultProvider;

import app.ui10.PainterResources;

import runtime.CompositionLocal;
import runtime.RetryCounter;

public final class ProviderFactory implements Action0 {
    /**
     * Values 0 through 12 select their own cases; any other value, negatives included, falls to
     * the default branch and builds a network client.
     */
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ItemSerializer.descriptor;

            case 1: {
                // reading the local makes sure its holder class is initialized
                final CompositionLocal equalityDelegateLocal = ImageLocals.equalityDelegate;

                return ImageModelEqualityDelegate.DEFAULT;
            }

            case 2:
                return ImageDefaults.INSTANCE;

            case 3: {
                final DiskCacheBuilder builder = new DiskCacheBuilder();
                // Only the directory is set before build, in the coil3_disk_cache subfolder of
                // FileSystems.tempDirectory, so every other setting keeps the builder's default.
                builder.directory = FileSystems.tempDirectory.resolve("coil3_disk_cache");

                return builder.build();
            }

            case 4:
                return new RetryCounter(0);

            case 5:
                return DefaultProvider.INSTANCE;

            // Kinds 6 through 12 each wrap a different anime-model element serializer in a new
            // ArrayListCodec with the same second argument, 0.
            case 6:
                return new ArrayListCodec(GenreSerializer.INSTANCE, 0);

            case 7:
                return new ArrayListCodec(StudioSerializer.INSTANCE, 0);

            case 8:
                return new ArrayListCodec(ContributorSerializer.INSTANCE, 0);

            case 9:
                return new ArrayListCodec(ScreenSerializer.INSTANCE, 0);

            case 10:
                return new ArrayListCodec(VideoSerializer.INSTANCE, 0);

            case 11:
                return new ArrayListCodec(RelationSerializer.INSTANCE, 0);

            case 12:
                return new ArrayListCodec(SimilarSerializer.INSTANCE, 0);

            default:
                final ConfigBlockHandler configBlock = new ConfigBlockHandler(6);
                // The API client is assembled from HttpEngine.INSTANCE and a ConfigBlockHandler,
                // then wrapped in a new NetworkClient.
                final ApiClient apiClient = PainterResources.createHttpClient(HttpEngine.INSTANCE, configBlock);

                return new NetworkClient(apiClient);
        }
    }
}
