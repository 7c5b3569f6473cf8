#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes.jar (and libs/*.jar) contents on the class path folders, and runs Debian's aapt
# over the app's res and every AAR's res to make R (constant ids) and the resource package that
# Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }

unpack() { # $1 aar, $2 classes dir
  local aar="$1" out="$2" name tmp
  name="$(basename "$aar" .aar)"
  tmp="$target/aar-x/$name"
  if [ ! -f "$tmp/.done" ]; then
    rm -rf "$tmp"; mkdir -p "$tmp"
    (cd "$tmp" && unzip -qo "$aar")
    mkdir -p "$out"
    for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && unzip -qo "$j" -x 'META-INF/*' 2>/dev/null || true)
    done
    touch "$tmp/.done"
  fi
}

# androidx.test (brought by Robolectric) goes on the test class path only
mkdir -p "$target/aar-classes/main" "$target/aar-classes/test"
main_aars=()
for aar in "$target"/aar/*.aar; do
  case "$(basename "$aar")" in
    androidx.test.*) unpack "$aar" "$target/aar-classes/test" ;;
    *) unpack "$aar" "$target/aar-classes/main"; main_aars+=("$aar") ;;
  esac
done

res_args=(); pkgs=()
for aar in "${main_aars[@]}"; do
  tmp="$target/aar-x/$(basename "$aar" .aar)"
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    res_args+=(-S "$tmp/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1)")
  fi
done
extra="$(IFS=:; echo "${pkgs[*]}")"
mkdir -p "$target/generated-sources/r"
app_res=()
[ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && app_res+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${app_res[@]}" "${res_args[@]}" \
  --extra-packages "$extra" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/avicer.ap_"
