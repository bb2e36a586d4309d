#!/usr/bin/env bash
# Prepares Android pieces for a plain Maven build (no SDK, no Gradle):
#  1. unzips every AAR that Maven resolved (lists written by dependency:build-classpath)
#     and puts each AAR's classes.jar (+ libs/*.jar) on the class path by unzipping it
#     into target/classes (main AARs) or target/test-classes (test-only AARs);
#  2. runs Debian's aapt over the app's res/ plus every AAR's res/ to generate R.java
#     (app package + one R per AAR package) and the resources apk;
#  3. writes com/android/tools/test_config.properties for Robolectric's binary resources;
#  4. compiles the stand-in for the native library libbbc (stubs/native/bbc.c) into target/native;
#  5. makes the server stand-in's TLS key pair and trust store in target/stubserver-tls.
# Usage: build/android-res.sh <project.basedir> <project.build.directory>
set -euo pipefail
base=$1; target=$2
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
command -v gcc >/dev/null || { echo "gcc missing: apt-get install gcc libc6-dev" >&2; exit 1; }
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

aars=$target/aars; gen=$target/generated-sources/r; out=$target/android
mkdir -p "$aars" "$gen" "$out" "$target/classes" "$target/test-classes/com/android/tools"

list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t main_aars < <(list "$target/aar-main.txt")
mapfile -t all_aars  < <(list "$target/aar-all.txt")

aapt2_to_aapt1() {  # rewrite, in place, what aapt2 accepts in AAR res/ but the old aapt rejects
  # values: <id name="x"/>  ->  <item type="id" name="x"/>
  #         <attr format="float" name="android:alpha"/> in a declare-styleable -> no format
  find "$1" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  # other XML (layouts, menus, xml/): @id/x used before its @+id/x -> @+id/x
  find "$1" -name '*.xml' ! -path '*/values*/*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
}

explode() {  # $1 = .aar file -> prints its unpacked dir
  local d=$aars/$(basename "$1" .aar)
  if [ ! -f "$d/.done" ] || [ "$1" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"
    [ -d "$d/res" ] && aapt2_to_aapt1 "$d/res"
    touch "$d/.done"
  fi
  echo "$d"
}
classes_into() {  # $1 = unpacked AAR dir, $2 = class output dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  return 0
}

res_args=(-S "$base/src/main/res"); pkgs=()
declare -A is_main=()
for a in "${main_aars[@]}"; do
  is_main[$a]=1
  d=$(explode "$a")
  classes_into "$d" "$target/classes"
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  # an R class is only needed for AARs that have resource symbols (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
for a in "${all_aars[@]}"; do
  [ -n "${is_main[$a]:-}" ] && continue
  classes_into "$(explode "$a")" "$target/test-classes"
done

# skip aapt when nothing it reads changed since its last successful run
stamp=$out/.aapt-inputs
inputs=("$manifest" "$base/src/main/res" "$base/src/main/java" "$target/aar-main.txt" "${BASH_SOURCE[0]}")
[ -d "$base/src/main/assets" ] && inputs+=("$base/src/main/assets")
if [ -f "$stamp" ] && [ -f "$out/resources.ap_" ] && [ -z "$(find "${inputs[@]}" -newer "$stamp" -print -quit)" ]; then
  :  # resources up to date
else
  touch "$stamp.new"
  # plus every package whose R the project's code imports
  mapfile -t own < <(grep -rhoE '^import [a-z][A-Za-z0-9_.]*\.R;?$' "$base/src/main/java" "$base/stubs" 2>/dev/null \
    | sed -E 's/^import (.*)\.R;?$/\1/' | sort -u)
  extra=$(printf '%s\n' "${pkgs[@]}" "${own[@]}" | sort -u | paste -sd: -)
  asset_args=(); [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
  rm -rf "$out/r"; mkdir -p "$out/r"
  aapt package -f -m --auto-add-overlay \
    -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
    -I "$framework" \
    -J "$out/r" ${extra:+--extra-packages "$extra"} \
    -F "$out/resources.ap_"
  # copy only R.java files whose content changed, so javac's stale check stays quiet on rebuilds
  (cd "$out/r" && find . -name R.java) | while read -r f; do
    cmp -s "$out/r/$f" "$gen/$f" || { mkdir -p "$(dirname "$gen/$f")"; cp "$out/r/$f" "$gen/$f"; }
  done
  (cd "$gen" && find . -name R.java) | while read -r f; do [ -f "$out/r/$f" ] || rm -f "$gen/$f"; done
  mv "$stamp.new" "$stamp"
fi

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS

# stand-in for libbbc, built for this machine (loaded by System.loadLibrary("bbc") from java.library.path)
native_src=$base/stubs/native/bbc.c; native_lib=$target/native/libbbc.so
if [ ! -f "$native_lib" ] || [ "$native_src" -nt "$native_lib" ]; then
  jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  mkdir -p "$target/native"
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$native_lib" "$native_src"
fi

# TLS pair of the server stand-in (stubs/com/tech/stubserver), made again when its host list (the data folders)
# changes; the test and start JVMs trust it from their first moment (javax.net.ssl.trustStore in pom.xml), before
# the app builds its first HTTPS client.
tls=$target/stubserver-tls; data=$base/stubs/com/tech/stubserver/data
san="SAN=ip:127.0.0.1,dns:localhost"
for h in $(ls "$data" | grep -v '^_'; [ -f "$data/_hosts.txt" ] && grep -v '^#' "$data/_hosts.txt" || true); do san="$san,dns:$h"; done
if [ "$(cat "$tls/san.txt" 2>/dev/null)" != "$san" ]; then
  rm -rf "$tls"; mkdir -p "$tls"
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub server" -ext "$san" \
    -keystore "$tls/server.p12" -storetype PKCS12 -storepass stubserver -keypass stubserver
  keytool -exportcert -alias stub -keystore "$tls/server.p12" -storepass stubserver -file "$tls/server.cer"
  keytool -importcert -noprompt -alias stub -file "$tls/server.cer" -keystore "$tls/trust.jks" -storetype JKS -storepass stubserver
  echo "$san" > "$tls/san.txt"
fi
