/*
 * Describes one asset to load: its path with backslashes turned into forward slashes, its class,
 * an optional loader, and the FileHandle when built from one. The two-argument constructors pass a
 * null loader to the three-argument ones, and toString joins the path and the class name.
 */
package com.badlogic.gdx.a;

import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.files.FileHandle;

public final class AssetDescriptor<T> {
  public final String fileName;
  public final Class<T> type;
  public final AssetLoader loader;
  public FileHandle file;

  public AssetDescriptor(String fileName, Class<T> assetType) {
    this(fileName, assetType, null);
  }

  public AssetDescriptor(FileHandle file, Class<T> assetType) {
    this(file, assetType, null);
  }

  public AssetDescriptor(String fileName, Class<T> assetType, AssetLoader<T, ?> loader) {
    // Backslashes become forward slashes, e.g. "data\\img.png" becomes "data/img.png".
    this.fileName = fileName.replaceAll("\\\\", "/");
    this.type = assetType;
    this.loader = loader;
  }

  public AssetDescriptor(FileHandle file, Class<T> assetType, AssetLoader<T, ?> loader) {
    // A handle's path is normalised the same way as a string name.
    this.fileName = file.path().replaceAll("\\\\", "/");
    // Only the file constructors set file; the string constructors leave it null.
    this.file = file;
    this.type = assetType;
    this.loader = loader;
  }

  @Override
  public final String toString() {
    return fileName + ", " + type.getName();
  }
}
