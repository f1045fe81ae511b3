# Build step for Maven: puts the AARs' classes on the class path, links the resources with Debian's
# aapt (R.java and the resources .ap_ that Robolectric loads) and writes each library's R class.
import glob, os, re, shutil, subprocess, sys, zipfile

T = 'target'
APP = 'br.com.pelnelio.fakegpslocation'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def aars(name):
    text = open(os.path.join(T, name)).read().strip()
    return [p for p in text.split(os.pathsep) if p]


def unpack_classes(aar, out):
    base = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        z.extractall(os.path.join(T, 'aar', base))
    top = os.path.join(T, 'aar', base)
    for jar in [os.path.join(top, 'classes.jar')] + glob.glob(os.path.join(top, 'libs', '*.jar')):
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if entry.endswith('/'):
                    continue
                target = entry
                if entry.startswith('META-INF/') and entry.endswith('.kotlin_module'):
                    # two AARs may share a module name: keep both
                    target = 'META-INF/%s-%s' % (base, os.path.basename(entry))
                path = os.path.join(out, target)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(z.read(entry))
    return top


def rewrite_values(text, macros):
    # aapt 1 knows neither <id> tags, macros nor fraction dimens, and wants a declared format of an
    # android: attribute only once.
    text = re.sub(r'<id name=', '<item type="id" name=', text).replace('</id>', '</item>')
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr [^>]*name="(android:[^"]*)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                line = re.sub(r' format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    return re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)


def copy_res(top, out, macros):
    for path in glob.glob(os.path.join(top, 'res', '*', '*')):
        folder = os.path.basename(os.path.dirname(path))
        dest = os.path.join(out, folder, os.path.basename(path))
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        if path.endswith('.xml'):
            text = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = rewrite_values(text, macros)
            else:
                text = re.sub(r'@id/', '@+id/', re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text))
            open(dest, 'w', encoding='utf-8').write(text)
        else:
            shutil.copy(path, dest)


def newer_framework(res_dirs, android_all):
    # Framework resources newer than Debian's framework-res (API 29), with their ids from android-all,
    # as a tiny package named android that aapt takes as a second -I.
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r'spec resource 0x\w+ android:(\w+/\w+)', dump))
    used = set()
    for d in res_dirs:
        for path in glob.glob(os.path.join(d, '*', '*.xml')):
            text = open(path, encoding='utf-8').read()
            used |= {'attr/' + n for n in re.findall(r'(?:\sandroid:|name="android:|\?android:attr/)(\w+)', text)}
            used |= set(re.findall(r'[@?]android:(\w+/\w+)', text))
    wanted = {}
    for key in sorted(used - known):
        kind, name = key.split('/')
        wanted.setdefault(kind, []).append(name)
    values = ['<resources>']
    for kind, names in wanted.items():
        javap = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$' + kind],
                               capture_output=True, text=True).stdout
        ids = dict(re.findall(r'int (\w+) = (-?\d+);', javap))
        for name in names:
            if name in ids:
                values.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(ids[name])))
                values.append('<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>' % name
                              if kind == 'attr' else '<item type="%s" name="%s">#000000</item>' % (kind, name)
                              if kind == 'color' else '<item type="%s" name="%s">0</item>' % (kind, name))
    out = os.path.join(T, 'android-newer')
    os.makedirs(os.path.join(out, 'res', 'values'), exist_ok=True)
    open(os.path.join(out, 'res', 'values', 'values.xml'), 'w').write('\n'.join(values + ['</resources>']))
    open(os.path.join(out, 'AndroidManifest.xml'), 'w').write('<manifest package="android"/>')
    apk = os.path.join(out, 'android.apk')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(out, 'AndroidManifest.xml'),
                    '-S', os.path.join(out, 'res'), '-F', apk], check=True)
    return apk


def library_r(top, gen, app_fields):
    # The library's R, its names pointing at the app R's ids (names the compiled resources lack are
    # skipped).
    manifest = open(os.path.join(top, 'AndroidManifest.xml'), encoding='utf-8').read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    r_txt = os.path.join(top, 'R.txt')
    if package == APP or not os.path.exists(r_txt):
        return
    kinds = {}
    for line in open(r_txt):
        parts = line.split()
        if len(parts) > 2 and parts[2] in app_fields.get(parts[1], ()):
            kinds.setdefault(parts[1], []).append('public static final %s %s = %s.R.%s.%s;'
                                                  % (parts[0], parts[2], APP, parts[1], parts[2]))
    if not kinds:
        return
    body = ''.join('public static final class %s {\n%s\n}\n' % (k, '\n'.join(v)) for k, v in kinds.items())
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w').write('package %s;\npublic final class R {\n%s}\n' % (package, body))


def main(android_all):
    main_aars = aars('aar-main.txt')
    classes = os.path.join(T, 'classes')
    libraries = []
    for aar in main_aars:
        libraries.append(unpack_classes(aar, classes))
    for aar in aars('aar-test.txt'):
        if aar not in main_aars:
            unpack_classes(aar, os.path.join(T, 'test-classes'))
    macros = {}
    for top in libraries:
        for values in glob.glob(os.path.join(top, 'res', 'values*', '*.xml')):
            for name, value in re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', open(values).read()):
                macros[name] = value
    res_dirs = []
    for top in libraries:
        if glob.glob(os.path.join(top, 'res', '*', '*')):
            out = os.path.join(T, 'aar-res', os.path.basename(top))
            shutil.rmtree(out, ignore_errors=True)
            copy_res(top, out, macros)
            res_dirs.append(out)
    gen = os.path.join(T, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
               '-I', FRAMEWORK, '-I', newer_framework(res_dirs, android_all), '-J', gen, '-F', os.path.join(T, 'resources.ap_'), '-S', 'src/main/res']
    for d in res_dirs:
        command += ['-S', d]
    subprocess.run(command, check=True)
    app_r = open(os.path.join(gen, *APP.split('.'), 'R.java'), encoding='utf-8').read()
    app_fields = {}
    for kind, block in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', app_r, re.S):
        app_fields[kind] = set(re.findall(r'public static final int(?:\[\])? (\w+)', block))
    for top in libraries:
        library_r(top, gen, app_fields)
    tools = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(tools, exist_ok=True)
    open(os.path.join(tools, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
        % (os.path.abspath('src/main/AndroidManifest.xml'), os.path.abspath(os.path.join(T, 'resources.ap_')), APP))


main(sys.argv[1])
