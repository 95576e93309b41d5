#!/bin/sh
# Maven's generate-sources: unpacks the AARs in target/aar/<scope>/ onto the class paths, then
# runs aapt over src/main/res and the AARs' res/ (R.java files and target/toolkit.ap_).
set -eu
T=$(pwd)/target
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unaar() { # unaar AAR DEST: unzip AAR beside itself, then its jars into DEST
  [ -f "$1" ] || return 0
  d=${1%.aar}
  unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}

res="" pkgs=""
for a in "$T"/aar/compile/*.aar "$T"/aar/runtime/*.aar; do
  [ -f "$a" ] || continue
  unaar "$a" "$T/classes"
  d=${a%.aar}
  [ -d "$d/res" ] && res="$res -S $d/res"
  [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
for a in "$T"/aar/test/*.aar; do
  unaar "$a" "$T/test-classes"
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/toolkit.ap_" \
  --extra-packages "${pkgs#:}"
