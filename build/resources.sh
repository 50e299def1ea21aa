#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes in
# target/classes, rewrites their resources for Debian's aapt 1 and links them with the app's
# resources into target/resources.apk, generating R for the app and every library.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-res $T/generated-sources/r
stamp=$T/aar/.unpacked
if [ ! -f $stamp ]; then
  rm -rf $T/aar-res/*
  : > $T/aar/packages.txt
  for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "$T/aar/$name"; mkdir -p "$T/aar/$name"
    unzip -qo "$aar" -d "$T/aar/$name"
    [ -f "$T/aar/$name/classes.jar" ] && unzip -qo "$T/aar/$name/classes.jar" -d $T/classes -x 'META-INF/*'
    if [ "$name" != support-compat ] && [ -d "$T/aar/$name/res" ] && [ -n "$(ls -A "$T/aar/$name/res")" ]; then
      java build/AarRes.java "$T/aar/$name/res" "$T/aar-res/$name"
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$name/AndroidManifest.xml" | head -1 >> $T/aar/packages.txt
    fi
  done
  touch $stamp
fi
args=()
for d in $T/aar-res/*/; do args+=(-S "$d"); done
pkgs=$(sort -u $T/aar/packages.txt | paste -sd: -)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.apk --extra-packages "$pkgs"
