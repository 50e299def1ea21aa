package cache;

import com.bumptech.glide.l_2;

import java.io.File;

/** An entry of the disk cache: its key, the lengths of its files and its clean and dirty files. */
public final class CacheEntry {
  public final String key;

  /** Lengths of this entry's files. */
  public final long[] lengths;
  public final File[] cleanFiles;
  public final File[] dirtyFiles;

  public boolean readable;

  public l_2 editor;

  public long sequenceNumber;

    public final DiskCache cache;

  public CacheEntry(DiskCache cache, String key) {
    this.cache = cache;
    this.key = key;
    // All three arrays have one slot per value, and index i refers to the same value in each.
    lengths = new long[cache.valueCount];
    cleanFiles = new File[cache.valueCount];
    dirtyFiles = new File[cache.valueCount];

    // Clean files are named "key.i", dirty files "key.i.tmp"; one builder serves all of them.
    StringBuilder fileBuilder = new StringBuilder(key).append('.');
    // Length of "key." so each pass can rewind to it. With key "abc" and two values this gives
    // "abc.0", "abc.0.tmp", "abc.1" and "abc.1.tmp".
    int truncateTo = fileBuilder.length();
    for (int i = 0; i < cache.valueCount; i++) {
      fileBuilder.append(i);
      cleanFiles[i] = new File(cache.directory, fileBuilder.toString());
      fileBuilder.append(".tmp");
      dirtyFiles[i] = new File(cache.directory, fileBuilder.toString());
      fileBuilder.setLength(truncateTo);
    }
  }

  /** Returns the lengths, each prefixed with a space. */
  public final String getLengths() {
      StringBuilder result = new StringBuilder();
      for (long size : lengths) {
          // Every length gets a leading space. For example, {3, 10} gives " 3 10" and an empty
          // array gives "".
          result.append(' ').append(size);
      }

      return result.toString();
  }
}
