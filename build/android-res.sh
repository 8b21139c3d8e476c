#!/bin/bash
# android-res.sh BASEDIR TARGETDIR FRAMEWORK_APK JETIFIER_CLASSPATH
# Optional environment (set from the pom):
#   APP_RES              space-separated app res dirs, highest priority first (default BASEDIR/src/main/res)
#   AAPT_EXTRA_PACKAGES  colon-separated extra packages that also need an R class (e.g. app sub-packages)
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put every AAR in TARGET/aar-files.
#  1. unpack each AAR to TARGET/aar/<name>/
#  2. expand each AAR's classes.jar and libs/*.jar into TARGET/classes (so javac and surefire see them)
#  3. aapt (v1, Debian) compiles app res + all AAR res:
#       R.java for the app package and every AAR package with resources -> TARGET/generated-sources/r
#       binary resources apk (resources.arsc + compiled xml)        -> TARGET/resources.ap_
set -euo pipefail
BASE=$1; TGT=$2; FW=$3; JCP=${4:-}
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  # Debian's aapt (v1) and framework-res.apk (API 29); install them when we can (root + apt-get)
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get install -y -q aapt android-framework-res >/dev/null 2>&1 \
      || { apt-get update -q >/dev/null && apt-get install -y -q aapt android-framework-res >/dev/null; }
  fi
  command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
  [ -f "$FW" ] || { echo "framework-res.apk missing: $FW (apt-get install android-framework-res)" >&2; exit 1; }
fi

unz() { # unz ZIP DESTDIR
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

AARS=$TGT/aar; CLASSES=$TGT/classes; GEN=$TGT/generated-sources/r
# 0. jetify support-library AARs in place (only the copies in target/aar-files)
if [ -n "$JCP" ]; then java -cp "$JCP" "$BASE/build/Jetify.java" "$TGT/aar-files"; fi
mkdir -p "$AARS" "$CLASSES"
for f in "$TGT"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d=$AARS/$(basename "$f" .aar)
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; unz "$f" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unz "$j" "$CLASSES"
    done
    # aapt v1 rejects some aapt2-era syntax in AAR values: rewrite it
    #   <id name="x"/>                      -> <item type="id" name="x"/>
    #   <attr format="f" name="android:x"/> -> <attr name="android:x"/>  (v1: "Attribute android:x has already been defined")
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    fi
    #   forward references "@id/x" in layouts/xml (aapt2 allows them) -> "@+id/x"
    if [ -d "$d/res" ]; then
      #   android:lStar (API 31, androidx.core 1.7+) is unknown to framework-res API 29: drop it
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' -e 's#[[:space:]]android:lStar="[^"]*"##g' {} +
    fi
    touch "$d/.unpacked"
  fi
done
rm -rf "$CLASSES/META-INF/"*.kotlin_module 2>/dev/null || true

rm -rf "$GEN"; mkdir -p "$GEN"
SFLAGS=(); PKGS=()
for d in "$AARS"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then SFLAGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
[ -n "${AAPT_EXTRA_PACKAGES:-}" ] && IFS=: read -r -a _X <<< "$AAPT_EXTRA_PACKAGES" && PKGS+=("${_X[@]}")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
APPRES=()
for r in ${APP_RES:-$BASE/src/main/res}; do [ -d "$r" ] && APPRES+=(-S "$r"); done
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${APPRES[@]}" "${SFLAGS[@]}" "${ASSETS[@]}" \
  -I "$FW" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$TGT/resources.ap_"
