/*
 * Writes a directory tree into a gzip-compressed tar file. tarGzipDirectory stacks file, gzip and
 * tar streams and walks the tree with ArchiverFileVisitor. The visitor names each entry by its
 * path relative to the walked root and copies file bytes into the open tar entry. The walk reaches
 * each directory before its contents.
 */
package com.valvodex.modular.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.EnumSet;
import java.util.Objects;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;

public class ArchiverUtil {
    /**
     * Empty, so the walk does not follow symbolic links; the set is public and shared by every
     * call.
     */
    public static final EnumSet<FileVisitOption> fileVisitOptions = EnumSet.noneOf(FileVisitOption.class);

    public static void tarGzipDirectory(File file, File parentDir) throws IOException {
        try (FileOutputStream fileOut = new FileOutputStream(file);
             GzipCompressorOutputStream gzipOut = new GzipCompressorOutputStream(fileOut);
             TarArchiveOutputStream tarOut = new TarArchiveOutputStream(gzipOut)) {
            Path parentPath = parentDir.toPath();
            // Integer.MAX_VALUE removes any depth limit, and the empty LinkOption array is passed
            // on to entry creation.
            Files.walkFileTree(parentPath, fileVisitOptions, Integer.MAX_VALUE, new ArchiverFileVisitor(tarOut, parentPath, new LinkOption[0]));
            tarOut.finish();
        }
    }

    public static class ArchiverFileVisitor<O extends ArchiveOutputStream<E>, E extends ArchiveEntry> extends SimpleFileVisitor {
        public final O archive;
        public final Path root;
        public final LinkOption[] linkOptions;

        /**
         * The tar stream is cast to O unchecked, and options are cloned so later changes to the
         * caller's array do not reach the visitor.
         */
        public ArchiverFileVisitor(TarArchiveOutputStream archive, Path root, LinkOption... options) {
            this.archive = (O)archive;
            this.root = root;
            this.linkOptions = (LinkOption[])options.clone();
        }

        public final FileVisitResult visitEntry(Path file, BasicFileAttributes attributes, boolean isRegularFile) throws IOException {
            Objects.requireNonNull(file);
            Objects.requireNonNull(attributes);

            // Example: root /data/logs and file /data/logs/a/b.txt give a/b.txt; backslash
            // separators become forward slashes.
            String entryName = this.root.relativize(file).toString().replace('\\', '/');
            // Relativizing the root against itself gives an empty name, so the root directory gets
            // no entry.
            if (!entryName.isEmpty()) {
                // Directories get a trailing slash, so /data/logs/a becomes the entry a/.
                String normalizedName = !isRegularFile && !entryName.endsWith("/") ? entryName + "/" : entryName;
                ArchiveEntry entry = this.archive.createArchiveEntry(file, normalizedName, this.linkOptions);
                this.archive.putArchiveEntry((E) entry);
                if (isRegularFile) {
                    File inputFile = file.toFile();
                    try (RandomAccessFile input = new RandomAccessFile(inputFile, "r")) {
                        byte[] buffer = new byte[1024];
                        // The copy is bounded by the size recorded in the entry, in chunks of at
                        // most 1024 bytes. An empty file gives toRead 0, so the loop never runs. A
                        // read of zero or less stops early if the file now holds fewer bytes.
                        long size = entry.getSize();
                        int toRead = (int) Math.min(size, 1024L);
                        long written = 0L;
                        // copy at most the entry's declared size
                        for (; toRead > 0; toRead = (int) Math.min(size - written, 1024L)) {
                            int read = input.read(buffer, 0, toRead);
                            if (read <= 0) {
                                break;
                            }
                            this.archive.write(buffer, 0, read);
                            written += (long) read;
                        }
                    }
                }

                this.archive.closeArchiveEntry();
            }

            return FileVisitResult.CONTINUE;
        }

        /**
         * Both overrides take Object because the class extends the raw SimpleFileVisitor; they
         * cast to Path and tell visitEntry whether to copy content.
         */
        @Override
        public final FileVisitResult preVisitDirectory(Object file, BasicFileAttributes attributes) throws IOException {
            return this.visitEntry((Path)file, attributes, false);
        }

        @Override
        public final FileVisitResult visitFile(Object file, BasicFileAttributes attributes) throws IOException {
            return this.visitEntry((Path)file, attributes, true);
        }
    }
}
