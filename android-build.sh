#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources (see pom.xml), from the project root:
# unpacks each AAR that dependency:copy-dependencies put in target/aars so that its classes stand in
# target/classes, makes R and the resource apk with Debian's aapt (the app's res first, then each
# AAR's), and compiles the app's native-lib for this machine into target/native.
set -euo pipefail
target=$1
java_home=$2
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
  done
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res_args+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$target/generated-sources/r" "$target/native"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
  src/main/cpp/native-lib.c -o "$target/native/libnative-lib.so"
