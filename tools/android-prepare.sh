#!/usr/bin/env bash
# Called by Maven (maven-antrun-plugin, phase generate-sources) after maven-dependency-plugin
# has copied the resolved AARs into target/aar/main (compile+runtime scope) and target/aar/all (every scope).
#  0. copy the sources that are built (all but those named in left-out.txt) to target/src/main
#  1. unzip every AAR; put classes.jar + libs/*.jar classes into target/classes (main AARs)
#     or target/test-classes (test-only AARs) - both directories are on kotlinc's, javac's and surefire's class path
#  2. run Debian's aapt (v1) over the app's res/ plus every AAR's res/ -> R.java for the app package and every
#     library package (same ids), and a binary resource APK (resources.ap_) for Robolectric
#  3. write com/android/tools/test_config.properties so Robolectric finds manifest, resource APK and package
set -euo pipefail
BASEDIR=${1:?basedir}
cd "$BASEDIR"
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=src/main/AndroidManifest.xml
APP_RES=src/main/res
X=$T/aar/exploded
rm -rf "$X" "$T/generated-sources/r" "$T/android" "$T/src/main"
mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/android" "$T/src/main"

# the compiled tree: src/main/java and the SDK stand-ins in stubs/sdk, less the files that left-out.txt names
cp -r src/main/java/. "$T/src/main/"
if [ -d stubs/sdk ]; then cp -r stubs/sdk/. "$T/src/main/"; fi
sed -e 's/[[:space:]]*#.*//' -e '/^[[:space:]]*$/d' left-out.txt | sed 's#^src/main/java/##' | (cd "$T/src/main" && xargs -r rm -f --)

uz() { # unzip that tolerates "exclude pattern not matched" (exit 11) and warnings (exit 1)
  local rc=0; unzip -qo "$@" 2>/dev/null || rc=$?
  if [ $rc -ne 0 ] && [ $rc -ne 1 ] && [ $rc -ne 11 ]; then echo "unzip $* failed: $rc" >&2; return $rc; fi
}

put_classes() { # $1 = jar, $2 = destination dir, $3 = unique prefix for META-INF/*.kotlin_module
  local jar=$1 dest=$2 tag=$3 tmp list
  uz "$jar" -d "$dest" -x 'META-INF/*' 'module-info.class' '*/module-info.class'
  # Kotlin module files must not overwrite each other (top-level functions are found through them);
  # service files are concatenated. The listing is read whole first: grep -q in a pipe could end
  # before unzip, whose SIGPIPE then failed the test under pipefail and dropped the module file.
  list=$(unzip -Z1 "$jar" 2>/dev/null || true)
  if grep -q '^META-INF/.*\.kotlin_module$\|^META-INF/services/.' <<<"$list"; then
    tmp=$(mktemp -d "$T/aar/tmp.XXXX")
    uz "$jar" 'META-INF/*.kotlin_module' 'META-INF/services/*' -d "$tmp"
    mkdir -p "$dest/META-INF/services"
    for f in "$tmp"/META-INF/*.kotlin_module; do
      if [ -f "$f" ]; then cp "$f" "$dest/META-INF/${tag}__$(basename "$f")"; fi
    done
    for f in "$tmp"/META-INF/services/*; do
      if [ -f "$f" ]; then { cat "$f"; echo; } >> "$dest/META-INF/services/$(basename "$f")"; fi
    done
    rm -rf "$tmp"
  fi
}

RES_ARGS=()
PKGS=()
explode() { # $1 = aar file, $2 = class destination
  local aar=$1 dest=$2 name d pkg
  name=$(basename "$aar" .aar)
  d=$X/$name
  mkdir -p "$d"
  uz "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then put_classes "$d/classes.jar" "$dest" "$name"; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then put_classes "$j" "$dest" "$name-$(basename "$j" .jar)"; fi
  done
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # an R class is only needed for libraries that declare resources (R.txt non-empty, or no R.txt at all)
    if [ -n "$pkg" ] && { [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; }; then PKGS+=("$pkg"); fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 fixes: (a) the Android 10 framework-res.apk lacks attributes added after API 29 (android:lStar, API 31)
    #                (b) aapt v1 does not know aapt2's <id name="x"/> shorthand
    { grep -rlE 'android:lStar|<id ' "$d/res" || true; } | xargs -r sed -i -E \
        -e '/<attr name="android:lStar"[^>]*\/>/d' -e 's/ android:lStar="[^"]*"//g' \
        -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item name="\1" type="id"\/>/g'
    #                (c) it knows no attribute past API 29: drop the res folders qualified -v30 and up
    find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    RES_ARGS+=(-S "$d/res")
  fi
}

declare -A MAIN=()
for aar in "$T"/aar/main/*.aar; do
  [ -f "$aar" ] || continue
  MAIN[$(basename "$aar")]=1
  explode "$aar" "$T/classes"
done
for aar in "$T"/aar/all/*.aar; do
  [ -f "$aar" ] || continue
  if [ -n "${MAIN[$(basename "$aar")]:-}" ]; then continue; fi
  explode "$aar" "$T/test-classes"
done

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
EXTRA=$(printf '%s\n' app "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)  # the code imports its R class as app.R
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -F "$T/android/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prepare: $(ls "$T"/aar/all/*.aar | wc -l) AARs, $(( ${#RES_ARGS[@]} / 2 )) res dirs, $(echo "$EXTRA" | tr ':' '\n' | wc -l) library R packages"
