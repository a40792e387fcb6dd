#!/bin/sh
# Builds the stand-in jars gsd.jar and yed.jar (see gsd/Gsd.java, yed/Yed.java) into the given
# folder (default target/stubs); point the GSD_path and yed_path settings at them.
# jlint/jlint and jad/jad need no build step.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=$(mkdir -p "${1:-target/stubs}" && cd "${1:-target/stubs}" && pwd)
for tool in gsd:Gsd yed:Yed; do
  name=${tool%%:*}; main=${tool##*:}
  rm -rf "$out/$name-classes"
  javac -d "$out/$name-classes" "$here/$name/$main.java"
  jar cfe "$out/$name.jar" "$main" -C "$out/$name-classes" .
done
echo "built $out/gsd.jar $out/yed.jar"
